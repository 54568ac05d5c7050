/*
 * Gson envelope for a match-finish socket message: connection id, type string, and data holding
 * per-player results.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler

import com.google.gson.annotations.SerializedName

data class MatchFinishSocketEvent(

    @SerializedName("connection_id") val connectionId: String,
    @SerializedName("type") val type: String,
    @SerializedName("data") val data: MatchFinishSocketEventData
)
