/*
 * Gson model of the minishop response, holding its type, segment, remaining time and product list.
 * remainingTime is nullable, so an absent key leaves it null.
 */
package com.drabenex.preguntados.minishop.v2.infrastructure

import com.google.gson.annotations.SerializedName

data class MinishopInfoResponse(
    @SerializedName("type")
    val type: String,
    @SerializedName("segment")
    val segment: String,
    @SerializedName("remaining_time")
    val remainingTime: Long?,
    @SerializedName("products")
    val products: List<ProductResponse>
)
