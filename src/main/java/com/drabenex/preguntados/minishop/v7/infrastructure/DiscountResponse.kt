/*
 * Gson fills a product's discount from JSON as an integer value and a type string, both kept as
 * sent.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure

import com.google.gson.annotations.SerializedName

data class DiscountResponse(@SerializedName("value")
                            val value: Int,
                            @SerializedName("type")
                            val type: String)
