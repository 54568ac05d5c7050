/*
 * Gson target for an incoming socket event: a "type" string plus the image-selection status
 * payload.
 */
package com.drabenex.preguntados.elrerio.imageselection.infrastructure.dispatcher

import com.google.gson.annotations.SerializedName

data class ImageSelectionStatusSocketEvent(
    @SerializedName("type")
    val type: String,
    @SerializedName("data")
    val data: ImageSelectionStatusSocketEventData
)
