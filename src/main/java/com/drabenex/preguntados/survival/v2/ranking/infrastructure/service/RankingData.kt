/*
 * Gson model of the ranking response that RankingDataParser.parse converts into a
 * RankingStatusService.Response; each field reads the snake_case JSON key named in its annotation.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service

import com.drabenex.preguntados.survival.v2.ranking.core.domain.RankingStatus
import com.google.gson.annotations.SerializedName

/**
 * serverTime is in milliseconds per its JSON key; parse wraps it and finishDate in Time unchanged.
 */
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

    @SerializedName("attempts")
    val attempts: AttemptsData

)
