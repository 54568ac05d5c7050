/*
 * Gson model for the attempts block; reset time, renewal price and renewal-by-video may be absent
 * and then parse as null, while the counts and video cap are plain Int.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.connection

import com.google.gson.annotations.SerializedName

data class AttemptsData(
    @SerializedName("available") val available: Int,
    @SerializedName("total") val total: Int,
    @SerializedName("reset_time_in_millis") val resetTime: Long?,
    @SerializedName("daily_video_rewards_cap") val dailyVideoRewardsCap: Int,
    @SerializedName("renewal_price") val renewalPrice: PriceData?,
    @SerializedName("renewal_by_video") val renewalByVideo: Int?
)
