/*
 * Looks up a feature's display configuration by the feature's name in an injected map.
 */
package com.drabenex.preguntados.treasuremine.presentation.features

import com.drabenex.preguntados.treasuremine.core.domain.model.Feature
import com.drabenex.preguntados.treasuremine.core.domain.model.FeatureName

class FeatureConfigurationProvider(private val availableConfigurations: Map<FeatureName, FeatureConfiguration>) {
    /**
     * Returns null when the map has no entry for the name; nothing else in Feature is read.
     */
    operator fun invoke(feature: Feature): FeatureConfiguration? {
        return availableConfigurations[feature.name]
    }
}
