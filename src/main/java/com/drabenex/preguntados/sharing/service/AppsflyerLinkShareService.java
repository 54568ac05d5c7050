/*
 * Shares a board image with a tracking link appended to its text. The link carries the placement
 * as af_sub2. The bitmap is written to disk first, and nothing is shared when that save returns no
 * path. Per-app replacement extras add af_sub3 naming the chosen network, and ShareService hands
 * them to the chooser.
 */
package com.drabenex.preguntados.sharing.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.drabenex.preguntados.sharing.ImageContent;

public final class AppsflyerLinkShareService {
   private final SharingImageSaver sharingImageSaver;
   private final ShareService shareService;
   private final OneLinkUrlFactory oneLinkUrlFactory;

   public final void share(String text, Bitmap image, String placement, Context context) {
      // The URL is built before the image is saved, but it is only used when the save succeeds.
      String url = this.oneLinkUrlFactory.createUrl(placement);
      String fileSavedPath = this.sharingImageSaver.save(image, context);
      if (this.isImageSaved(fileSavedPath)) {
         String shareText = text + " - " + url;
         ImageContent imageContent = new ImageContent(shareText, fileSavedPath, placement);
         // The base shareText still goes into ImageContent, so apps with no entry in the bundle
         // receive the link without af_sub3.
         Bundle targetBundle = this.buildTargetBundles(shareText);
         this.shareService.shareImage(imageContent, targetBundle);
      }

   }

   // Per-app replacement extras that tag the shared link with the target network.
   private final Bundle buildTargetBundles(String shareText) {
      Bundle extras = new Bundle();
      extras.putBundle("com.facebook.katana", this.buildReferralBundle(shareText, "facebook"));
      extras.putBundle("com.facebook.orca", this.buildReferralBundle(shareText, "facebook_messenger"));
      extras.putBundle("com.twitter.android", this.buildReferralBundle(shareText, "twitter"));
      extras.putBundle("com.google.android.gm", this.buildReferralBundle(shareText, "mail"));
      extras.putBundle("com.samsung.android.email.provider", this.buildReferralBundle(shareText, "mail"));
      extras.putBundle("com.samsung.android.messaging", this.buildReferralBundle(shareText, "message"));
      extras.putBundle("com.google.android.apps.messaging", this.buildReferralBundle(shareText, "message"));
      extras.putBundle("com.android.mms", this.buildReferralBundle(shareText, "message"));
      extras.putBundle("com.whatsapp", this.buildReferralBundle(shareText, "whatsapp"));
      extras.putBundle("org.telegram.messenger", this.buildReferralBundle(shareText, "telegram"));
      extras.putBundle("com.instagram.android", this.buildReferralBundle(shareText, "instagram"));
      return extras;
   }

   private final Bundle buildReferralBundle(String shareText, String referralPlacement) {
      Bundle extras = new Bundle();
      // A bare "&" works because shareText ends with the link's query string, so
      // "...&af_sub2=ranking" becomes "...&af_sub2=ranking&af_sub3=whatsapp".
      extras.putString("android.intent.extra.TEXT", shareText + "&af_sub3=" + referralPlacement);
      return extras;
   }

   private final boolean isImageSaved(String fileSavedPath) {
      return fileSavedPath != null;
   }

   public AppsflyerLinkShareService(SharingImageSaver sharingImageSaver, ShareService shareService, OneLinkUrlFactory oneLinkUrlFactory) {
      this.sharingImageSaver = sharingImageSaver;
      this.shareService = shareService;
      this.oneLinkUrlFactory = oneLinkUrlFactory;
   }
}
