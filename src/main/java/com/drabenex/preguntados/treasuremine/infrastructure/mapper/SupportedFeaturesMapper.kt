/*
 * Turns the features representation into the domain SupportedFeatures. Each feature in the
 * available and next lists is mapped the same way, and each list keeps its order. No entries are
 * filtered, so empty input lists give empty domain lists.
 */
package com.drabenex.preguntados.treasuremine.infrastructure.mapper

import com.drabenex.preguntados.treasuremine.core.domain.model.Feature
import com.drabenex.preguntados.treasuremine.core.domain.model.FeatureName
import com.drabenex.preguntados.treasuremine.core.domain.model.SupportedFeatures
import com.drabenex.preguntados.treasuremine.infrastructure.representation.FeatureRepresentation
import com.drabenex.preguntados.treasuremine.infrastructure.representation.SupportedFeaturesRepresentation

internal class SupportedFeaturesMapper {

    /**
     * Declared as invoke, so callers apply the mapper instance like a function.
     */
    operator fun invoke(representation: SupportedFeaturesRepresentation) =
        SupportedFeatures(
            representation
                .available
                .map(this::mapFeature),
            representation
                .next
                .map(this::mapFeature)
        )

    /**
     * The raw name is wrapped in FeatureName unchecked, and the remaining seconds pass through
     * unchanged.
     */
    private fun mapFeature(representation: FeatureRepresentation) =
        Feature(FeatureName(representation.name), representation.remainingTimeInSeconds)
}
