/*
 * Predicate that accepts a match socket event only when its type is exactly "MATCH",
 * case-sensitive.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.socketeventdispatcher

import com.drabenex.preguntados.elrerio.match.infrastructure.handler.MatchSocketEvent

internal class AcceptMatchEventType : (MatchSocketEvent) -> Boolean {

    override fun invoke(socketEvent: MatchSocketEvent) = socketEvent.type == "MATCH"
}
