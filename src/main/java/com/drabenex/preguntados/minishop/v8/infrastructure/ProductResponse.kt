/*
 * Gson model of one product: id, its items, and an optional asset, discount, remaining time and
 * tag.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure

import com.google.gson.annotations.SerializedName

data class ProductResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("asset")
    val asset: String?,
    @SerializedName("discount")
    val discount: DiscountResponse?,
    @SerializedName("remainingTime")
    val remainingTime: Long?,
    @SerializedName("items")
    val items: List<ItemResponse>,
    @SerializedName("tag")
    val tag: String?
)
