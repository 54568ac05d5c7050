/*
 * One player on the result screen: name, optional Facebook id, defeat flag, and an optional reward
 * that hasReward reports when non-null.
 */
package com.drabenex.preguntados.survival.v1.presentation.game.result

import com.drabenex.preguntados.survival.v1.presentation.widgets.RewardViewData

data class PlayerViewData(val name: String,
                          val facebookId: String?,
                          val isDefeated: Boolean,
                          val rewardViewData: RewardViewData? = null) {

    fun hasReward() = rewardViewData != null
}
