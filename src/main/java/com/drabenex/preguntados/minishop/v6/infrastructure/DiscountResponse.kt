/*
 * Gson mapping for a discount, an integer value with a type label.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure

import com.google.gson.annotations.SerializedName

data class DiscountResponse(
    @SerializedName("value") val value: Int,
    @SerializedName("type") val type: String)
