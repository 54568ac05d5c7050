/*
 * Holds the Play Store page address as a private string constant.
 */
package com.drabenex.ads.banner;

public final class PlaceHolderBannerKt {
   private static final String GOOGLE_PLAY_PRO_URL = "https://play.google.com/store/apps/details?id=com.example.app.pro";
}
