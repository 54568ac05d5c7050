/*
 * Contract for reporting treasure-mine analytics, covering game plays and milestone rewards being
 * shown plus user clicks; implementations decide where the events go.
 */
package com.drabenex.preguntados.treasuremine.core.analytics

import com.drabenex.preguntados.treasuremine.presentation.features.FeatureViewModel

interface TreasureMineAnalytics {
    fun trackShowGamePlays(gamePlays: List<FeatureViewModel>)
    fun trackShowMilestoneReward(milestoneId: Long, score: Int)
    fun trackClickButton()
    fun trackClickPlay(featureName: String)
    fun trackClickInfoPopup()
}
