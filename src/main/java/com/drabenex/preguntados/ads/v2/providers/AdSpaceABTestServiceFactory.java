/*
 * Factory for an AdSpaceABTestService that reports every ad type as enabled.
 */
package com.drabenex.preguntados.ads.v2.providers;

import com.drabenex.preguntados.ads.providers.AdSpaceABTestService;

public final class AdSpaceABTestServiceFactory {
    public static final AdSpaceABTestServiceFactory INSTANCE = new AdSpaceABTestServiceFactory();

    private AdSpaceABTestServiceFactory() {
    }

    public static final AdSpaceABTestService create() {
        // All three flags return false whatever the config, so banner, interstitial and rewarded
        // ads are never reported disabled; each create call returns a new instance.
        return new AdSpaceABTestService() {
            @Override
            public boolean bannerDisabled() {
                return false;
            }

            @Override
            public boolean interstitialDisabled() {
                return false;
            }

            @Override
            public boolean rewardedDisabled() {
                return false;
            }
        };
    }
}
