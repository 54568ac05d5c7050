/*
 * Gson model of an error socket event: a nullable connection id, the event type string, and the
 * nested code payload.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.error

import com.google.gson.annotations.SerializedName

data class ErrorSocketMessage(
    @SerializedName("connection_id")
    val connectionId: String?,
    @SerializedName("type")
    val eventType: String,
    @SerializedName("data")
    val data: ErrorCodeData
)
