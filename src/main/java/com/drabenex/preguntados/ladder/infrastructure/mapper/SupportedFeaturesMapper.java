/*
 * Turns the supported-features response into domain SupportedFeatures. It maps the available and
 * next lists separately with the same per-feature conversion and keeps each list's order. Each
 * Feature gets its name wrapped as a FeatureName, plus its remaining seconds copied as given.
 */
package com.drabenex.preguntados.ladder.infrastructure.mapper;

import com.drabenex.preguntados.ladder.core.domain.model.Feature;
import com.drabenex.preguntados.ladder.core.domain.model.FeatureName;
import com.drabenex.preguntados.ladder.core.domain.model.SupportedFeatures;
import com.drabenex.preguntados.ladder.infrastructure.representation.FeatureRepresentation;
import com.drabenex.preguntados.ladder.infrastructure.representation.SupportedFeaturesRepresentation;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SupportedFeaturesMapper {

    public SupportedFeatures invoke(SupportedFeaturesRepresentation supportedFeatures) {
        Iterable<FeatureRepresentation> availableFeatures = supportedFeatures.getAvailable();
        // Capacity is the source size when it is a Collection, otherwise 10. The two lists are
        // handled independently with no de-duplication, so a feature present in both appears in
        // both results.
        List<Feature> available = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(availableFeatures, 10));
        for (FeatureRepresentation feature : availableFeatures) {
            available.add(mapFeature(feature));
        }
        Iterable<FeatureRepresentation> nextFeatures = supportedFeatures.getNext();
        List<Feature> next = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nextFeatures, 10));
        for (FeatureRepresentation feature : nextFeatures) {
            next.add(mapFeature(feature));
        }
        return new SupportedFeatures(available, next);
    }

    /**
     * This runs once per entry of both lists and filters nothing, so every representation yields
     * exactly one Feature.
     */
    private Feature mapFeature(FeatureRepresentation feature) {
        // The name goes through FeatureName.constructor_impl unchanged by this mapper.
        return new Feature(FeatureName.box_impl(FeatureName.constructor_impl(feature.getName())),
                feature.getRemainingTimeInSeconds());
    }
}
