/*
 * Gson model for one feature entry in the settings response, with its food positions.
 */
package com.drabenex.preguntados.pet.infrastructure.service

import com.google.gson.annotations.SerializedName

data class FeatureData(@SerializedName("name") val name: String,
                       @SerializedName("food_positions") val foodPositions: List<Int>)
