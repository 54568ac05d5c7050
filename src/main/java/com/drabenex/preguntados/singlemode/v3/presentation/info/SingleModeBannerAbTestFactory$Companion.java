/*
 * Builds a SingleModeBannerABTestService from shared app infrastructure: a feature toggle service,
 * the disk config repository and the cached AppVersion. Each create() call constructs a new
 * service.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.info;

import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.config.infrastructure.services.LocalAppConfigRepository;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.factory.ToggleFactory;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SingleModeBannerAbTestFactory$Companion {
    /**
     * Private, so instances come only through the marker constructor.
     */
    private SingleModeBannerAbTestFactory$Companion() {
    }

    // Marker-argument constructor so the outer factory can create the single instance.
    public SingleModeBannerAbTestFactory$Companion(DefaultConstructorMarker $constructor_marker) {
        this();
    }
    public final SingleModeBannerABTestService create() {
        FeatureToggleService featureToggleService = ToggleFactory.Companion.createFeatureToggleService();
        DiskAppConfigRepository diskRepository = DiskAppConfigRepositoryProvider.provide();
        // The cast throws ClassCastException if the provided disk repository is not a
        // LocalAppConfigRepository.
        LocalAppConfigRepository appConfigRepository = (LocalAppConfigRepository) diskRepository;
        // InstanceCache returns Object, hence the cast to AppVersion when the service is built.
        Object appVersion = InstanceCache.get(AppVersion.class);
        return new SingleModeBannerABTestService(featureToggleService, appConfigRepository, (AppVersion) appVersion);
    }
}
