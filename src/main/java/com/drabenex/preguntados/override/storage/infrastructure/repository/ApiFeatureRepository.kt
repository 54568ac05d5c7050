/*
 * Adapts the HTTP client to FeatureRepository by wrapping each returned name in a Feature, keeping
 * order and duplicates.
 */
package com.drabenex.preguntados.override.storage.infrastructure.repository

import com.drabenex.preguntados.override.storage.core.domain.Feature
import com.drabenex.preguntados.override.storage.core.repository.FeatureRepository
import io.reactivex.Maybe
import io.reactivex.functions.Function

class ApiFeatureRepository(private val featureRepositoryClient: FeatureRepositoryClient) : FeatureRepository {
    override fun get(userId: Long): Maybe<List<Feature>> = featureRepositoryClient
            .get(userId)
            .map(FeatureListMapper)

    /**
     * Holds no state; an empty response list yields an empty feature list, and an empty Maybe
     * skips mapping entirely.
     */
    private object FeatureListMapper : Function<List<String>, List<Feature>> {
        override fun apply(t: List<String>): List<Feature> = t.toFeatures()
        private fun List<String>.toFeatures(): List<Feature> = map { Feature(it) }

    }

}
