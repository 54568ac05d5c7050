/*
 * Gson reads the shop JSON's segment, products and snake_case remaining_time keys into these
 * fields.
 */
package com.drabenex.preguntados.minishop.v1.infrastructure

import com.google.gson.annotations.SerializedName

data class MiniShopInfoResponse(
    @SerializedName("segment") val segment: String,
    @SerializedName("remaining_time") val remainingTime: Long?,
    @SerializedName("products") val products: List<ProductResponse>
)
