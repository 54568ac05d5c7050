/*
 * Gson model of a reward; the JSON amount field maps to quantity.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class RewardResponse(
    @SerializedName("type") val type: String,
    @SerializedName("amount") val quantity: Int
)
