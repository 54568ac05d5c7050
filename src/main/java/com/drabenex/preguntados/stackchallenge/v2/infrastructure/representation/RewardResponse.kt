package com.drabenex.preguntados.stackchallenge.v2.infrastructure.representation

import com.google.gson.annotations.SerializedName

/**
 * A stage's reward as the server sends it: its type ("coins" or "gems", any case) and amount.
 */
data class RewardResponse(
    @SerializedName("type") val type: String,
    @SerializedName("quantity") val quantity: Int
)
