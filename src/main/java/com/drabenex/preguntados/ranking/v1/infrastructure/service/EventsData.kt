/*
 * Gson model wrapping the event list found under the JSON key events.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.service

import com.google.gson.annotations.SerializedName

data class EventsData(
    @SerializedName("events") val events: List<EventData>
)
