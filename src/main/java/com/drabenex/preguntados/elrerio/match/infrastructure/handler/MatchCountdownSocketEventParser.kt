/*
 * Deserializes a raw socket message string into a MatchCountdownSocketEvent using the injected
 * Gson instance.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler

import com.google.gson.Gson

class MatchCountdownSocketEventParser(private val gson: Gson) {

    fun parse(socketEvent: String): MatchCountdownSocketEvent =
        gson.fromJson(socketEvent, MatchCountdownSocketEvent::class.java)
}
