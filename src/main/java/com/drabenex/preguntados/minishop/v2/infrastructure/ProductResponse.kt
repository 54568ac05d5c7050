/*
 * Gson model of one product with its id, discount and item list. Its asset, remaining time and tag
 * are nullable, so these keys may be missing from the response.
 */
package com.drabenex.preguntados.minishop.v2.infrastructure

import com.google.gson.annotations.SerializedName

data class ProductResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("asset")
    val asset: String?,
    @SerializedName("discount")
    val discount: Double,
    @SerializedName("remaining_time")
    val remainingTime: Long?,
    @SerializedName("items")
    val items: List<ItemResponse>,
    @SerializedName("tag")
    val tag: String?
)
