/*
 * Mirrors the assets payload that Gson reads, with one list per asset kind under the serialized
 * key names.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.data

import com.google.gson.annotations.SerializedName

data class AssetsResponse(
    @SerializedName("images") val images: List<ImageResponse>,
    @SerializedName("gradient") val gradient: List<GradientResponse>,
    @SerializedName("texts") val texts: List<TextResponse>,
    @SerializedName("jsons") val jsons: List<JsonResponse>? = null
)
