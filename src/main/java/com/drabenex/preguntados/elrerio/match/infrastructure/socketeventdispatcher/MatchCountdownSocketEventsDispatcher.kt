/*
 * Routes raw socket strings to the countdown handler. The text is parsed first, and events that
 * fail to parse or carry another type are dropped without error. Only the data of a
 * "MATCH_COUNTDOWN" event reaches the handler.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.socketeventdispatcher

import com.drabenex.preguntados.elrerio.connection.infrastructure.dispatcher.SocketEventsDispatcher
import com.drabenex.preguntados.elrerio.match.infrastructure.handler.MatchCountdownSocketEvent
import com.drabenex.preguntados.elrerio.match.infrastructure.handler.MatchCountdownSocketEventHandler
import com.drabenex.preguntados.elrerio.match.infrastructure.handler.MatchCountdownSocketEventParser

class MatchCountdownSocketEventsDispatcher(
    private val parser: MatchCountdownSocketEventParser,
    private val handler: MatchCountdownSocketEventHandler
) : SocketEventsDispatcher {

    override fun dispatch(socketEvent: String) {
        // runCatching swallows any exception the parser throws, so malformed input ends dispatch
        // quietly instead of propagating to the caller.
        val event = runCatching { parser.parse(socketEvent) }.getOrNull()
            ?: return
        if (!event.isCountdownEvent())
            return
        handler.handle(event.data)
    }

    private fun MatchCountdownSocketEvent.isCountdownEvent() = type == EVENT_TYPE

    private companion object {
        const val EVENT_TYPE = "MATCH_COUNTDOWN"
    }
}
