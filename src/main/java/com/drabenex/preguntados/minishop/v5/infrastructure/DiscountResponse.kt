/*
 * Gson model of a discount in JSON: an Int value and its type kept as a raw string.
 */
package com.drabenex.preguntados.minishop.v5.infrastructure

import com.google.gson.annotations.SerializedName

data class DiscountResponse(
    @SerializedName("value") val value: Int,
    @SerializedName("type") val type: String
)
