/*
 * Gson model of one product in the response. Asset, discount, remaining time and tag are nullable,
 * while id and items are declared non-null.
 */
package com.drabenex.preguntados.minishop.v5.infrastructure

import com.drabenex.preguntados.minishop.infrastructure.ItemResponse
import com.google.gson.annotations.SerializedName

data class ProductResponseV5(
    @SerializedName("id") val id: String,
    @SerializedName("asset") val asset: String?,
    @SerializedName("discount") val discount: DiscountResponse?,
    @SerializedName("remaining_time") val remainingTime: Long?,
    @SerializedName("items") val items: List<ItemResponse>,
    @SerializedName("tag") val tag: String?
)
