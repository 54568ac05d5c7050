/*
 * Deserializes a raw socket message string into a MatchSocketEvent with Gson, which reads JSON
 * keys through the SerializedName annotations on the data classes.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler

import com.drabenex.preguntados.elrerio.common.infrastructure.socketeventdispatcher.SocketEventParser
import com.google.gson.Gson

class MatchSocketEventParser(private val gson: Gson) : SocketEventParser<MatchSocketEvent> {
    override fun parse(socketEvent: String): MatchSocketEvent = gson.fromJson(socketEvent, MatchSocketEvent::class.java)
}
