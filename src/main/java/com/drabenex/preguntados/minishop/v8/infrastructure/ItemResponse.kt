/*
 * Gson model of one item inside a product, with amount, type, description and asset names.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure

import com.google.gson.annotations.SerializedName

data class ItemResponse(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("item_asset")
    val itemAsset: String,
    @SerializedName("icon_asset")
    val iconAsset: String,
    @SerializedName("metadata")
    val metadata: Map<String, String>?
)
