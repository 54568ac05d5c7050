/*
 * Gson mapping of a design; gradients come from the JSON key background_gradient.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure

import com.google.gson.annotations.SerializedName

data class DesignResponse(
    @SerializedName("background_gradient") val gradients: List<GradientResponse>,
    @SerializedName("assets") val assets: List<AssetsResponse>)
