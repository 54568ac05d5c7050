/*
 * Gson maps each item inside a product to an integer amount, type, description and asset strings,
 * and an optional metadata map.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure

import com.google.gson.annotations.SerializedName

data class ItemResponse(@SerializedName("amount")
                        val amount :Int,
                        @SerializedName("type")
                        val type: String,
                        @SerializedName("description")
                        val description: String,
                        @SerializedName("asset")
                        val asset: String,
                        @SerializedName("metadata")
                        val metadata: Map<String,String>?)
