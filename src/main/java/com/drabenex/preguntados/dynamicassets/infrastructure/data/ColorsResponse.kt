/*
 * Holds a gradient's top, center and bottom colors as Gson reads them from its colors object.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.data

import com.google.gson.annotations.SerializedName

class ColorsResponse(
    @SerializedName("top") val top: String,
    @SerializedName("center") val center: String,
    @SerializedName("bottom") val bottom: String
)
