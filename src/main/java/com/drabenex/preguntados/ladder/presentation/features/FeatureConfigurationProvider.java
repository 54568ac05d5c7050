/*
 * Finds a feature's display configuration by looking up its name in a map supplied at
 * construction.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import com.drabenex.preguntados.ladder.core.domain.model.Feature;
import com.drabenex.preguntados.ladder.core.domain.model.FeatureName;

import java.util.Map;

public final class FeatureConfigurationProvider {
    private final Map<FeatureName, FeatureConfiguration> availableConfigurations;

    public FeatureConfigurationProvider(Map<FeatureName, ? extends FeatureConfiguration> availableConfigurations) {
        // Stored as given, not copied; the raw cast only widens the value type.
        this.availableConfigurations = (Map) availableConfigurations;
    }

    public final FeatureConfiguration invoke(Feature feature) {
        // Gives null for a name with no entry, and the mapping methods in
        // SupportedFeaturesViewModel skip such features.
        return this.availableConfigurations.get(feature.getName());
    }
}
