package com.drabenex.preguntados.ranking.common.core.repository

import com.drabenex.preguntados.ranking.common.core.domain.features.Feature

/**
 * The features available to the player, as the ranking sees them.
 */
interface FeaturesRepository {
    fun findFeatures(): List<Feature>
}
