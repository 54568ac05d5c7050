/*
 * Wraps a FeatureToggleService as one action whose invoke returns the service's fetchConfiguration
 * Completable unchanged, so subscribing, threading and error handling stay with the caller.
 */
package com.drabenex.preguntados.splash.core.domain.action;

import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class FetchConfiguration {
    private final FeatureToggleService service;

    public FetchConfiguration(FeatureToggleService featureToggleService) {
        Intrinsics.checkParameterIsNotNull(featureToggleService, "service");
        this.service = featureToggleService;
    }

    public final Completable invoke() {
        return this.service.fetchConfiguration();
    }
}
