/*
 * Internal Gson model pairing a league name, typed as LeagueName, with its list of tier reward
 * entries read from tier_rewards.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service

import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueName
import com.google.gson.annotations.SerializedName

internal data class LeaguesInfoData(
    @SerializedName("name") val name: LeagueName,
    @SerializedName("tier_rewards") val tierRewards: List<TierRewardData>
)
