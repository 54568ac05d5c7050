/*
 * Returns the feature list exactly as the features repository reports it, with no checks or
 * filtering.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.common.core.domain.features.Feature
import com.drabenex.preguntados.ranking.common.core.repository.FeaturesRepository

class GetAvailableFeatures(private val featuresRepository: FeaturesRepository) {
    operator fun invoke(): List<Feature> {
        return featuresRepository.findFeatures()
    }
}
