/*
 * Gson model that pairs a league name with its list of tier rewards, read from tier_rewards.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.google.gson.annotations.SerializedName

data class LeaguesInfoData(
    @SerializedName("name") val name: String,
    @SerializedName("tier_rewards") val tierRewards: List<TierRewardData>
)
