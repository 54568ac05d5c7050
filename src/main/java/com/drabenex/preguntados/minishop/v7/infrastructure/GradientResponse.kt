/*
 * One background_gradient entry as Gson reads it: a color string and a float weight.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure

import com.google.gson.annotations.SerializedName

data class GradientResponse(
    @SerializedName("color")
    val color: String,
    @SerializedName("weight")
    val weight: Float
)
