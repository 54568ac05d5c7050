/*
 * Builds an ABTestEndGameService from three shared dependencies: a feature toggle service from
 * ToggleFactory, the disk-backed app config repository, and the AppVersion held in InstanceCache.
 * Each call to create returns a new service instance.
 */
package com.drabenex.preguntados.abtest.interstitial_game_end;

import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.config.infrastructure.services.LocalAppConfigRepository;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.factory.ToggleFactory;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ABTestEndGameFactory$Companion {

    private ABTestEndGameFactory$Companion() {
    }

    // Constructor taking the Kotlin default-constructor marker
    public ABTestEndGameFactory$Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ABTestEndGameService create() {
        FeatureToggleService featureToggleService = ToggleFactory.Companion.createFeatureToggleService();
        DiskAppConfigRepository diskAppConfigRepository = DiskAppConfigRepositoryProvider.provide();
        // A null repository fails this check here, before the service is built, instead of failing
        // later on a disk read.
        Intrinsics.checkExpressionValueIsNotNull(diskAppConfigRepository, "DiskAppConfigRepositoryProvider.provide()");
        LocalAppConfigRepository appConfigRepository = (LocalAppConfigRepository) diskAppConfigRepository;

        // AppVersion must already be registered in InstanceCache before create runs, or the
        // not-null check below fails.
        Object localObject = InstanceCache.get(AppVersion.class);
        Intrinsics.checkExpressionValueIsNotNull(localObject, "InstanceCache.get(AppVersion::class.java)");
        AppVersion appVersion = (AppVersion) localObject;

        return new ABTestEndGameService(featureToggleService, appConfigRepository, appVersion);
    }
}
