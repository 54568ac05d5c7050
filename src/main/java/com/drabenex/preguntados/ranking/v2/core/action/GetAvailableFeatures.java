/*
 * Fetches the feature list from the shared features repository synchronously and returns it
 * unchanged, with no filtering.
 */
package com.drabenex.preguntados.ranking.v2.core.action;

import com.drabenex.preguntados.ranking.common.core.domain.features.Feature;
import com.drabenex.preguntados.ranking.common.core.repository.FeaturesRepository;

import java.util.List;

public final class GetAvailableFeatures {

    private final FeaturesRepository featuresRepository;

    public GetAvailableFeatures(FeaturesRepository featuresRepository) {
        this.featuresRepository = featuresRepository;
    }

    public final List<Feature> invoke() {
        return featuresRepository.findFeatures();
    }
}
