/*
 * Builds the default survival A/B test service from the shared toggle service and the disk app
 * config repository.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v1.presentation;

import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.factory.ToggleFactory;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import kotlin.jvm.internal.Intrinsics;

public final class ABTestSurvivalServiceFactory
{
    /**
     * Single shared instance; the private constructor stops other code from creating more.
     */
    public static final ABTestSurvivalServiceFactory INSTANCE = new ABTestSurvivalServiceFactory();

    private ABTestSurvivalServiceFactory() {}

    /**
     * Each call creates a new service with newly obtained dependencies rather than reusing one.
     */
    public final ABTestSurvivalServiceDefault create()
    {
        FeatureToggleService toggleService = ToggleFactory.Companion.createFeatureToggleService();
        DiskAppConfigRepository config = DiskAppConfigRepositoryProvider.provide();
        // Throws if the provider returns null, before the service is built.
        Intrinsics.checkExpressionValueIsNotNull(config, "DiskAppConfigRepositoryProvider.provide()");
        return new ABTestSurvivalServiceDefault(toggleService, config);
    }
}
