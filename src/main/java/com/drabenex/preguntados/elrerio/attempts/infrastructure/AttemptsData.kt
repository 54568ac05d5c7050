/*
 * Gson model of the attempts response, with the JSON keys bound to fields through SerializedName.
 * Only resetTime and renewalPrice are declared nullable.
 */
package com.drabenex.preguntados.elrerio.attempts.infrastructure

import com.google.gson.annotations.SerializedName

data class AttemptsData(
        @field:SerializedName("available") val available: Int,
        @field:SerializedName("total") val total: Int,
        @field:SerializedName("amount_renewed_by_video") val amountRenewedByVideo: Int,
        @field:SerializedName("daily_video_rewards_cap") val dailyVideoRewardsCap: Int,
        @field:SerializedName("reset_time_in_millis") val resetTime: Long?,
        @field:SerializedName("server_time_in_millis") val serverTime: Long,
        @field:SerializedName("renewal_price") val renewalPrice: RenewalPriceData?
)
