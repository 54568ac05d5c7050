/*
 * Companion holding the factory logic that assembles a GachaCollectABTestService from shared app
 * components. create builds a new feature toggle service, takes the disk config repository and
 * reads the AppVersion from InstanceCache, then returns a new service on each call.
 */
package com.drabenex.preguntados.gacha.core.service;

import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.config.infrastructure.services.LocalAppConfigRepository;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.factory.ToggleFactory;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final  class GachaCollectAbTestFactory$Companion {
    private GachaCollectAbTestFactory$Companion() {
    }

    // Lets GachaCollectAbTestFactory reach the private constructor.
    public GachaCollectAbTestFactory$Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final GachaCollectABTestService create() {
        FeatureToggleService featureToggleService = ToggleFactory.Companion.createFeatureToggleService();
        DiskAppConfigRepository diskAppConfigRepository = DiskAppConfigRepositoryProvider.provide();
        // A null repository from the provider throws here instead of reaching the service
        // constructor.
        Intrinsics.checkExpressionValueIsNotNull(diskAppConfigRepository, "DiskAppConfigRepositoryProvider.provide()");
        LocalAppConfigRepository appConfigRepository = (LocalAppConfigRepository)diskAppConfigRepository;
        // AppVersion must already be in InstanceCache; a null lookup fails the next check, and the
        // cast assumes the stored object is an AppVersion.
        Object cachedAppVersion = InstanceCache.get(AppVersion.class);
        Intrinsics.checkExpressionValueIsNotNull(cachedAppVersion, "InstanceCache.get(AppVersion::class.java)");
        AppVersion appVersion = (AppVersion)cachedAppVersion;
        return new GachaCollectABTestService(featureToggleService, appConfigRepository, appVersion);
    }
}
