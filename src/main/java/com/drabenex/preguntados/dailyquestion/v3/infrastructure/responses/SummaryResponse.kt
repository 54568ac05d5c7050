/*
 * Gson-mapped JSON summary combining a reward list, an availability flag and a replay price.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses

import com.google.gson.annotations.SerializedName

data class SummaryResponse(
    @SerializedName("rewards")
    val rewards: List<RewardResponse>,
    @SerializedName("is_available")
    val isAvailable: Boolean,
    @SerializedName("replay_price")
    val replayPrice: ReplayPriceResponse,
    @SerializedName("next_available_millis")
    val nextAvailable: Long?
)
