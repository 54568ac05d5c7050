/*
 * A reward as JSON; the amount key is read into quantity and type stays a string.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class RewardResponse(
        @SerializedName("type")
        val type: String,
        @SerializedName("amount")
        val quantity: Int
)
