/*
 * Top-level message shape that Gson maps each socket event into: a type tag plus the image
 * selection payload.
 */
package com.drabenex.preguntados.elrerio.imageselection.infrastructure.socketeventdispatcher

import com.google.gson.annotations.SerializedName

data class ImageSelectionStatusSocketEvent(
    @SerializedName("type") val type: String, @SerializedName("data") val data: ImageSelectionStatusSocketEventData
)
