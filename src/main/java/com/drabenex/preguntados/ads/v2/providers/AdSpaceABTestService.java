/*
 * Reports whether A/B testing disables banner, interstitial or rewarded ads.
 */
package com.drabenex.preguntados.ads.v2.providers;

public interface AdSpaceABTestService {

    boolean bannerDisabled();

    boolean interstitialDisabled();

    boolean rewardedDisabled();
}
