/*
 * Rewards for one tier; parseTierReward maps tier to the TierReward name and each reward in order.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service

import com.drabenex.preguntados.survival.v2.ranking.core.domain.Tier
import com.google.gson.annotations.SerializedName

data class TierRewardData(

    @SerializedName("tier")
    val tier: Tier,

    @SerializedName("rewards")
    val rewards: List<RewardData>
)
