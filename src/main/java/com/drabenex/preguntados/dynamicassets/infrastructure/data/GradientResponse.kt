/*
 * Pairs a gradient id with the colors object that Gson reads for it.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.data

import com.google.gson.annotations.SerializedName

class GradientResponse(
    @SerializedName("id") val id: String,
    @SerializedName("colors") val colors: ColorsResponse
)
