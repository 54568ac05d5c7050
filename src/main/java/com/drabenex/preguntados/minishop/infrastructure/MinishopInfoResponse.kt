/*
 * Gson model for the minishop payload: type, segment, a product list and a remaining time that may
 * be absent.
 */
package com.drabenex.preguntados.minishop.infrastructure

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
