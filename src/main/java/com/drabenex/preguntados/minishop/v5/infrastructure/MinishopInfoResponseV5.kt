/*
 * Gson model of a minishop response: its type, its segment, an optional remaining time and its
 * list of products.
 */
package com.drabenex.preguntados.minishop.v5.infrastructure

import com.google.gson.annotations.SerializedName

data class MinishopInfoResponseV5(
    @SerializedName("type") val type: String,
    @SerializedName("segment") val segment: String,
    @SerializedName("remaining_time") val remainingTime: Long?,
    @SerializedName("products") val products: List<ProductResponseV5>
)
