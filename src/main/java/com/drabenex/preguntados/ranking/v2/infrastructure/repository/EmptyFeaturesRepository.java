/*
 * Provides a features repository with no features: findFeatures always returns Kotlin's read-only
 * empty list, so callers see zero entries and cannot add to it.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.repository;

import com.drabenex.preguntados.ranking.common.core.domain.features.Feature;
import com.drabenex.preguntados.ranking.common.core.repository.FeaturesRepository;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyFeaturesRepository implements FeaturesRepository {

    @Override
    public List<Feature> findFeatures() {
        return CollectionsKt.emptyList();
    }
}
