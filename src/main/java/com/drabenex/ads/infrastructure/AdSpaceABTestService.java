/*
 * Declares three queries telling whether banner, rewarded or interstitial ads are disabled.
 */
package com.drabenex.ads.infrastructure;

public interface AdSpaceABTestService {

    boolean bannerDisabled();

    boolean rewardedDisabled();

    boolean interstitialDisabled();

}
