/*
 * Deserializes a raw socket string into a MatchFinishSocketEvent with the injected Gson, producing
 * the event type that MatchFinishSocketEventHandler accepts.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler

import com.drabenex.preguntados.elrerio.common.infrastructure.socketeventdispatcher.SocketEventParser
import com.google.gson.Gson

internal class MatchFinishSocketEventParser(val gson: Gson) : SocketEventParser<MatchFinishSocketEvent> {

    override fun parse(socketEvent: String): MatchFinishSocketEvent =
        gson.fromJson(socketEvent, MatchFinishSocketEvent::class.java)
}
