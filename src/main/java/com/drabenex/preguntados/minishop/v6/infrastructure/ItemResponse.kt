/*
 * Gson mapping for an item, an integer amount and a type.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure

import com.google.gson.annotations.SerializedName

data class ItemResponse(
    @SerializedName("amount") val amount: Int,
    @SerializedName("type") val type: String
)
