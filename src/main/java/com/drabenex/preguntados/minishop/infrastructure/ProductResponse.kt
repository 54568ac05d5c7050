/*
 * Gson model for one minishop product: an id and an item list, with asset, discount, remaining
 * time and tag each nullable when missing.
 */
package com.drabenex.preguntados.minishop.infrastructure

import com.google.gson.annotations.SerializedName

data class ProductResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("asset")
    val asset: String?,
    @SerializedName("discount")
    val discount: DiscountResponse?,
    @SerializedName("remaining_time")
    val remainingTime: Long?,
    @SerializedName("items")
    val items: List<ItemResponse>,
    @SerializedName("tag")
    val tag: String?
)
