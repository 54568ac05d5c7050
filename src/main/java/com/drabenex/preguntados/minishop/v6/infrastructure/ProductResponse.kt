/*
 * Gson-mapped shape of one minishop product, where only id and items are required and asset,
 * discount, remaining time and tag may be missing.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure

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
