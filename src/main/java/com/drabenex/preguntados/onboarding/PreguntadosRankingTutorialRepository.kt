/*
 * Implements the onboarding tutorial-repository contract by recording, through the ranking
 * tutorial preferences, that the tutorial was shown.
 */
package com.drabenex.preguntados.onboarding

import com.drabenex.preguntados.ranking.infrastructure.RankingTutorialSharedPreferences

class PreguntadosRankingTutorialRepository(
    private val rankingTutorialSharedPreferences: RankingTutorialSharedPreferences
) :
    OnboardingRankingTutorialRepository {
    override fun saveTutorialShown() {
        rankingTutorialSharedPreferences.saveTutorialShown()
    }

}
