package com.drabenex.preguntados.gacha.core.service;

import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.config.infrastructure.services.LocalAppConfigRepository;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.factory.ToggleFactory;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import d.d.b.h_2;
import d.d.b.k;

public final  class GachaCollectAbTestFactory$Companion {
    private GachaCollectAbTestFactory$Companion() {
    }

    // Lets GachaCollectAbTestFactory reach the private constructor.
    public GachaCollectAbTestFactory$Companion(h_2 marker) {
        this();
    }

    /**
     * Wires a fresh service on each call. AppVersion must already be in InstanceCache, because the
     * cached value is cast and passed straight to the service.
     */
    public final GachaCollectABTestService create() {
        FeatureToggleService featureToggleService = ToggleFactory.Companion.createFeatureToggleService();
        DiskAppConfigRepository diskAppConfigRepository = DiskAppConfigRepositoryProvider.provide();
        k.a(diskAppConfigRepository, "DiskAppConfigRepositoryProvider.provide()");
        // The service takes the local repository type, so the disk repository is passed as one.
        LocalAppConfigRepository appConfigRepository = (LocalAppConfigRepository)diskAppConfigRepository;
        Object cachedAppVersion = InstanceCache.get(AppVersion.class);
        k.a(cachedAppVersion, "InstanceCache.get(AppVersion::class.java)");
        AppVersion appVersion = (AppVersion)cachedAppVersion;
        return new GachaCollectABTestService(featureToggleService, appConfigRepository, appVersion);
    }
}
