/*
 * Gson model of the server's attempts data: available and total counts, the daily video reward
 * cap, and three nullable fields (reset time in millis, renewal price and renewal by video).
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service

import com.google.gson.annotations.SerializedName

data class AttemptsData(
    @SerializedName("available") val available: Int,
    @SerializedName("total") val total: Int,
    @SerializedName("reset_time_in_millis") val resetTime: Long?,
    @SerializedName("daily_video_rewards_cap") val dailyVideoRewardsCap: Int,
    @SerializedName("renewal_price") val renewalPrice: RenewalPriceData?,
    @SerializedName("renewal_by_video") val renewalByVideo: Int?
)
