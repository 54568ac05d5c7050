/*
 * Gson model pairing a tier with its rewards, shaped like TierReward but under key tier.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.service

import com.drabenex.preguntados.ranking.v1.core.domain.tier.Tier
import com.google.gson.annotations.SerializedName

data class TierRewardData(
    @SerializedName("tier") val tier: Tier,
    @SerializedName("rewards") val rewards: List<RewardData>
)
