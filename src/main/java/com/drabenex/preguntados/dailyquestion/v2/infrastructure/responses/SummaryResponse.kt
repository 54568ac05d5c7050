/*
 * Gson-mapped summary holding the offered rewards and an availability flag; next_available_millis
 * is nullable, so it stays null when the JSON omits it.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses

import com.google.gson.annotations.SerializedName

data class SummaryResponse(
        @SerializedName("rewards") val rewards: List<RewardResponse>,
        @SerializedName("is_available") val isAvailable: Boolean,
        @SerializedName("next_available_millis") val nextAvailable: Long?
)
