/*
 * Gson fills the optional design block of a minishop payload: the JSON key background_gradient
 * becomes gradients, and assets becomes assets.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure

import com.google.gson.annotations.SerializedName

data class DesignResponse(@SerializedName("background_gradient")
                          val gradients: List<GradientResponse>,
                          @SerializedName("assets")
                          val assets: List<AssetsResponse>)
