/*
 * Gson model for one product item, holding an integer amount and a type string.
 */
package com.drabenex.preguntados.minishop.infrastructure

import com.google.gson.annotations.SerializedName

data class ItemResponse(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("type")
    val type: String
)
