/*
 * Gson mapping for one gradient entry, a color string and float weight.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure

import com.google.gson.annotations.SerializedName

data class GradientResponse(
    @SerializedName("color") val color: String,
    @SerializedName("weight") val weight: Float
)
