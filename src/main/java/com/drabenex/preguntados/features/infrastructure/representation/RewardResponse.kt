/*
 * Gson maps one reward JSON object, its type string and quantity.
 */
package com.drabenex.preguntados.features.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class RewardResponse(@SerializedName("type") val type: String, @SerializedName("quantity") val quantity: Int)
