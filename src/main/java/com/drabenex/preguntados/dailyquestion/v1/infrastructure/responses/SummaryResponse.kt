/*
 * Gson-mapped daily question summary: reward list and availability flag, read from rewards and
 * is_available.
 */
package com.drabenex.preguntados.dailyquestion.v1.infrastructure.responses

import com.google.gson.annotations.SerializedName

data class SummaryResponse(
    @SerializedName("rewards")
    val rewards: List<RewardResponse>,
    @SerializedName("is_available")
    val isAvailable: Boolean
)
