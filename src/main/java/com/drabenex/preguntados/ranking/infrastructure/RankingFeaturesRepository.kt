/*
 * Turns raw feature ids into known Feature values once, at construction, and serves that fixed
 * list afterwards.
 */
package com.drabenex.preguntados.ranking.infrastructure

import com.drabenex.preguntados.ranking.common.core.domain.features.Feature
import com.drabenex.preguntados.ranking.common.core.domain.features.FeatureName
import com.drabenex.preguntados.ranking.common.core.repository.FeaturesRepository
import java.util.Locale

class RankingFeaturesRepository(
        features: Set<String>
) : FeaturesRepository {

    private val rankingFeatures: MutableList<Feature> = mutableListOf()

    init {
        // Ids are upper-cased with Locale.US, so matching ignores case whatever the device locale.
        // Unknown ids are skipped. Since "survival" and "SURVIVAL" both add SURVIVAL, they produce
        // a duplicate entry.
        features.forEach { featureId ->
            when (featureId.uppercase(Locale.US)) {
                "SURVIVAL" -> rankingFeatures.add(Feature(FeatureName.SURVIVAL))
                "SINGLE_MODE_TOPICS_V4" -> rankingFeatures.add(Feature(FeatureName.TOPICS))
                "MISSIONS" -> rankingFeatures.add(Feature(FeatureName.MISSIONS))
                "TUG_OF_WAR" -> rankingFeatures.add(Feature(FeatureName.TUG_OF_WAR))
                "DAILY_QUESTION_V3" -> rankingFeatures.add(Feature(FeatureName.DAILY_QUESTION))
                "SINGLE_MODE_V2_MISSION_V3" -> rankingFeatures.add(Feature(FeatureName.TRIVIATHON))
                "PIC_DUEL_V1" -> rankingFeatures.add(Feature(FeatureName.PIC_DUEL))
            }
        }
    }

    /**
     * Returns the backing list itself, in the input set's iteration order.
     */
    override fun findFeatures(): List<Feature> = rankingFeatures
}
