/*
 * Gson mapping for the minishop payload; remaining_time and design may be null, while segment and
 * products are typed non-null.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure

import com.google.gson.annotations.SerializedName

data class MinishopInfoResponse(
    @SerializedName("type") val type: String,
    @SerializedName("segment") val segment: String,
    @SerializedName("remaining_time") val remainingTime: Long?,
    @SerializedName("products") val products: List<ProductResponse>,
    @SerializedName("design") val design: DesignResponse?)
