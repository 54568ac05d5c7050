/*
 * Holds one JSON item's amount and type, as read by Gson.
 */
package com.drabenex.preguntados.minishop.v1.infrastructure

import com.google.gson.annotations.SerializedName

data class ItemResponse(@SerializedName("amount") val amount: Int, @SerializedName("type") val type: String)
