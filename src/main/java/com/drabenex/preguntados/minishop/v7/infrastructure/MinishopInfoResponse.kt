/*
 * Gson fills the top-level body that getInfo returns: type, segment, products and an optional
 * design, with nested blocks parsed into the other response classes.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure

import com.google.gson.annotations.SerializedName

data class MinishopInfoResponse(@SerializedName("type")
                                val type: String,
                                @SerializedName("segment")
                                val segment: String,
                                @SerializedName("remainingTime")
                                val remainingTime: Long?,
                                @SerializedName("products")
                                val products: List<ProductResponse>,
                                @SerializedName("design")
                                val design: DesignResponse?)
