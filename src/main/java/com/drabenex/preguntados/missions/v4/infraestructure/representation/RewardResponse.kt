package com.drabenex.preguntados.missions.v4.infraestructure.representation

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped task reward: its type name (GEMS, COINS, LIVES, CARD or EMPTY, any case) and quantity.
 */
data class RewardResponse(@SerializedName("type") val type: String,
                          @SerializedName("quantity") val quantity: Int)
