/*
 * Gson model of a discount: an integer value and its type string.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure

import com.google.gson.annotations.SerializedName

data class DiscountResponse(
    @SerializedName("value")
    val value: Int,
    @SerializedName("type")
    val type: String
)
