/*
 * Pairs a tier with its list of rewards, bound by Gson to the tier and rewards keys.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.drabenex.preguntados.ranking.v4.core.domain.tier.Tier
import com.google.gson.annotations.SerializedName

data class TierRewardData(
    @SerializedName("tier")
    val tier: Tier,
    @SerializedName("rewards")
    val rewards: List<RewardData>
)
