/*
 * Holds one ranking season response as Gson parses it, with each property bound to the snake_case
 * JSON key in its SerializedName annotation; active boosters and league are declared nullable,
 * unlike the reward and position lists.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.drabenex.preguntados.ranking.v4.core.domain.RankingStatus
import com.google.gson.annotations.SerializedName

class RankingData(
    @SerializedName("season_id")
    val seasonId: Long,
    @SerializedName("status")
    val status: RankingStatus,
    @SerializedName("server_time_in_millis")
    val serverTime: Long,
    @SerializedName("finish_date")
    val finishDate: Long,
    @SerializedName("tier_rewards")
    val tierRewards: List<TierRewardData>,
    @SerializedName("positions")
    val positions: List<PositionData>,
    @SerializedName("active_boosters")
    val activeBoosters: ActiveBoostersData?,
    @SerializedName("league")
    val league: LeagueData?,
    @SerializedName("has_top_players")
    val hasTopPlayers: Boolean
)
