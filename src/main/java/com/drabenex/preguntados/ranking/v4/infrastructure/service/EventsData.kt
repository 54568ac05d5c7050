/*
 * Gson model of the supported events; when the cap key is absent, the cap is null.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.google.gson.annotations.SerializedName

data class EventsData(
    @SerializedName("events")
    val events: List<EventData>,
    @SerializedName("classic_game_cap")
    val classicGameCap: ClassicGameCapData?
)
