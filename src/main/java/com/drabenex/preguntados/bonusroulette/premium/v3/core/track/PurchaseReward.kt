/*
 * Reward and placement passed to the reward tracking call.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.core.track

import com.drabenex.preguntados.bonusroulette.premium.v3.core.Reward

data class PurchaseReward(
    val reward: Reward,
    val placement: Placement
)
