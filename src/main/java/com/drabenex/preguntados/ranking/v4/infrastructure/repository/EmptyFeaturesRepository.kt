/*
 * Provides a FeaturesRepository that reports no features: findFeatures returns a new empty list on
 * every call.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.repository

import com.drabenex.preguntados.ranking.common.core.domain.features.Feature
import com.drabenex.preguntados.ranking.common.core.repository.FeaturesRepository

class EmptyFeaturesRepository : FeaturesRepository {

    override fun findFeatures(): List<Feature> = listOf()
}
