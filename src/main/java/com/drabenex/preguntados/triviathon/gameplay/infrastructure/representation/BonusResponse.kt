/*
 * Receives a bonus as a type string and an integer value, which is zero when absent.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class BonusResponse(@SerializedName("type") val type: String? = null,
                         @SerializedName("value") val value: Int = 0)
