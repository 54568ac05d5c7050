/*
 * Factory that builds the no-rewarded-ads A/B test service on top of the disk app config.
 */
package com.drabenex.preguntados.ads.v2.infrastructure;

import com.drabenex.ads.infrastructure.NoRewardedAdsABTestService;
import com.drabenex.ads.infrastructure.NoRewardedAdsABTestServiceDefault;
import com.drabenex.preguntados.ads.v2.providers.DefaultUserTagProvider;
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;

public final class NoRewardedAdsABTestServiceFactory {
    public static final NoRewardedAdsABTestServiceFactory INSTANCE = new NoRewardedAdsABTestServiceFactory();

    private NoRewardedAdsABTestServiceFactory() {
    }

    public static final NoRewardedAdsABTestService createService() {
        // Each createService call builds a new service and a new DefaultUserTagProvider around
        // whatever repository DiskAppConfigRepositoryProvider.provide returns; INSTANCE is not
        // needed, as the method is static.
        DiskAppConfigRepository provide = DiskAppConfigRepositoryProvider.provide();
        return new NoRewardedAdsABTestServiceDefault(new DefaultUserTagProvider(provide));
    }
}
