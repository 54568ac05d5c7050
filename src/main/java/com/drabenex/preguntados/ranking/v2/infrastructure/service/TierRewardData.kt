/*
 * Gson-mapped group of rewards for one tier, where each element of "rewards" is parsed as a
 * RewardData.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service

import com.drabenex.preguntados.ranking.v2.core.domain.tier.Tier
import com.google.gson.annotations.SerializedName

internal data class TierRewardData(

    @SerializedName("tier")
    val tier: Tier,
    @SerializedName("rewards")
    val rewards: List<RewardData>

)
