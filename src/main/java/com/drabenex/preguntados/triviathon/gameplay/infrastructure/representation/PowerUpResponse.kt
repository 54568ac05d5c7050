/*
 * Receives one power-up from JSON, as listed in ConfigResponse.powerUps. It has separate cost and
 * price values that both default to zero.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class PowerUpResponse(@SerializedName("name") val name: String? = null,
                           @SerializedName("cost") val cost: Long = 0,
                           @SerializedName("type") val type: String? = null,
                           @SerializedName("price") val price: Long = 0)
