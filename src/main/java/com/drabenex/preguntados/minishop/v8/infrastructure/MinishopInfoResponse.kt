/*
 * Gson model of the getInfo body: shop type, segment, optional remaining time, products and
 * design.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure

import com.google.gson.annotations.SerializedName

data class MinishopInfoResponse(
    @SerializedName("type")
    val type: String,
    @SerializedName("segment")
    val segment: String,
    @SerializedName("remainingTime")
    val remainingTime: Long?,
    @SerializedName("products")
    val products: List<ProductResponse>,
    @SerializedName("design")
    val design: DesignResponse
)
