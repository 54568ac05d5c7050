package com.drabenex.preguntados.splash.core.domain.action;

import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import f.b.b_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Splash action that hands config fetching to the injected FeatureToggleService.
 */
public final class FetchConfiguration {
    private final FeatureToggleService service;

    public FetchConfiguration(FeatureToggleService featureToggleService) {
        Intrinsics.b(featureToggleService, "service");
        this.service = featureToggleService;
    }

    /**
     * Returns the service's result as is, with no mapping.
     */
    public final b_2 invoke() {
        return this.service.fetchConfiguration();
    }
}
