/*
 * Gson envelope for a countdown socket message: a type string plus its nested data object.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler

import com.google.gson.annotations.SerializedName

data class MatchCountdownSocketEvent(

    @SerializedName("type") val type: String,
    @SerializedName("data") val data: MatchCountdownSocketEventData
)
