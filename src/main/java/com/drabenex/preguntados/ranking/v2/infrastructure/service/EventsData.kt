/*
 * Gson model of the event list plus a cap block that stays null when absent from the JSON.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service

import com.google.gson.annotations.SerializedName

data class EventsData(
    @SerializedName("events") val events: List<EventData>,
    @SerializedName("classic_game_cap") val classicGameCap: ClassicGameCapData?
)
