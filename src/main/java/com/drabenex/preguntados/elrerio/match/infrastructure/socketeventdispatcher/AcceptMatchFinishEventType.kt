/*
 * Predicate that accepts a finish socket event only when its type equals "MATCH_FINISH" exactly,
 * so any other type, "MATCH" included, is rejected.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.socketeventdispatcher

import com.drabenex.preguntados.elrerio.match.infrastructure.handler.MatchFinishSocketEvent

internal class AcceptMatchFinishEventType : (MatchFinishSocketEvent) -> Boolean {

    override fun invoke(socketEvent: MatchFinishSocketEvent) = socketEvent.type == "MATCH_FINISH"
}
