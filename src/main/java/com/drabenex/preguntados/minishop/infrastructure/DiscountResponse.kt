/*
 * Gson model for a product discount, holding an integer value and a type string.
 */
package com.drabenex.preguntados.minishop.infrastructure

import com.google.gson.annotations.SerializedName

data class DiscountResponse(
    @SerializedName("value")
    val value: Int,
    @SerializedName("type")
    val type: String
)
