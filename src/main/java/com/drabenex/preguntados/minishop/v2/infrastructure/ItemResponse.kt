/*
 * Gson model of one item in a product, with its amount and type.
 */
package com.drabenex.preguntados.minishop.v2.infrastructure

import com.google.gson.annotations.SerializedName

data class ItemResponse(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("type")
    val type: String
)
