/*
 * Gson reads one product JSON object into these fields.
 */
package com.drabenex.preguntados.minishop.v1.infrastructure

import com.google.gson.annotations.SerializedName

data class ProductResponse(
    @SerializedName("id") val id: String,
    @SerializedName("discount") val discount: Double,
    @SerializedName("remaining_time") val remainingTime: Long?,
    @SerializedName("items") val items: List<ItemResponse>
)
