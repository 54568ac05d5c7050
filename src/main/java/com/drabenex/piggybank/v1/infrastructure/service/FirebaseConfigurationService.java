/*
 * Serves configuration values from the feature toggle service. get looks up the toggle named by
 * the key and maps it through toConfiguration, so callers receive a Single of Configuration.
 */
package com.drabenex.piggybank.v1.infrastructure.service;

import com.drabenex.piggybank.v1.core.domain.configuration.Configuration;
import com.drabenex.piggybank.v1.core.service.ConfigurationService;
import com.drabenex.preguntados.toggles.core.domain.Toggle;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts feature toggles to Configuration and keeps only the enabled flag.
 */
public final class FirebaseConfigurationService implements ConfigurationService {

    private final FeatureToggleService toggleService;

    public FirebaseConfigurationService(FeatureToggleService toggleService) {
        Intrinsics.checkParameterIsNotNull(toggleService, "toggleService");
        this.toggleService = toggleService;
    }

    @Override
    public Single<Configuration> get(String configurationKey) {
        // A null key throws here, before any toggle lookup.
        Intrinsics.checkParameterIsNotNull(configurationKey, "configurationKey");
        Single<Configuration> configuration = this.toggleService.findToggle(configurationKey).map(toggle -> toConfiguration(toggle));
        // Throws if the mapped Single is null.
        Intrinsics.checkExpressionValueIsNotNull(configuration, "toggleService.findToggle…gyBankConfiguration(it) }");
        return configuration;
    }

    /**
     * Builds a fresh Configuration on each call. Errors from findToggle reach the caller without
     * passing through here.
     */
    final Configuration toConfiguration(Toggle toggle) {
        return new Configuration(toggle.isEnabled());
    }
}
