/*
 * Mirrors one image entry from the payload: its id, url and hash as sent.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.data

import com.google.gson.annotations.SerializedName

data class ImageResponse(
    @SerializedName("id") val id: String,
    @SerializedName("url") val url: String,
    @SerializedName("hash") val hash: String
)
