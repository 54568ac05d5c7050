/*
 * Gson-mapped reward of a pocket: its type string and quantity, from matching JSON fields.
 */
package com.drabenex.preguntados.bonusroulette.v3.infrastructure.service

import com.google.gson.annotations.SerializedName

class RewardResponse(@SerializedName("type") val type: String,
                     @SerializedName("quantity") val quantity: Int)
