/*
 * Countdown payload carrying finish_date_in_millis as a Long.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler

import com.google.gson.annotations.SerializedName

data class MatchCountdownSocketEventData(

    @SerializedName("finish_date_in_millis") val finishDateInMillis: Long
)
