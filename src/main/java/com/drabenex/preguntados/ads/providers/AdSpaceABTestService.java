/*
 * Reports, per ad kind, whether banners, rewarded ads or interstitials are turned off.
 */
package com.drabenex.preguntados.ads.providers;

public interface AdSpaceABTestService {

    boolean bannerDisabled();

    boolean rewardedDisabled();

    boolean interstitialDisabled();
}
