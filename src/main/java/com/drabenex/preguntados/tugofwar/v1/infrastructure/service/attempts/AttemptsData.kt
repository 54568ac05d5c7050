/*
 * Gson model of the attempts response, bound to JSON field names; resetTime and renewalPrice are
 * nullable, so they may be absent.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.attempts

import com.google.gson.annotations.SerializedName

data class AttemptsData(
    @SerializedName("available")
    val available: Int,
    @SerializedName("total")
    val total: Int,
    @SerializedName("amount_renewed_by_video")
    val amountRenewedByVideo: Int,
    @SerializedName("daily_video_rewards_cap")
    val dailyVideoRewardsCap: Int,
    @SerializedName("reset_time_in_millis")
    val resetTime: Long?,
    @SerializedName("server_time_in_millis")
    val serverTime: Long,
    @SerializedName("renewal_price")
    val renewalPrice: RenewalPriceData?
)
