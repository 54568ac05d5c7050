/*
 * One player's row in the survival ranking, with a score that can switch from its current value to
 * a pending new one.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.ranking

import com.drabenex.preguntados.survival.v2.ranking.core.domain.Tier

data class RankingPlayerViewData(
    val id: Long,
    val position: Int,
    val name: String,
    val facebookId: String?,
    val scoreViewData: ScoreViewData,
    val tier: Tier,
    val bragId: String?,
    val username: String = name,
    val photoUrl: String? = null
) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy.
     */
    var showScoreUpdated = false
    /**
     * With currentValue 120 and newValue 150 this reads 120 until showScoreUpdated is set, then
     * 150; a null newValue always gives 120.
     */
    val score: Int
        get() =
            if (showScoreUpdated && scoreViewData.newValue != null)
                scoreViewData.newValue
            else
                scoreViewData.currentValue

    data class ScoreViewData(
        val currentValue: Int,
        val newValue: Int? = null
    )
}
