/*
 * Parses a raw socket string, keeps the event only if the predicate accepts it, and then hands it
 * to the single handler.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.socketeventdispatcher

import com.drabenex.preguntados.elrerio.connection.infrastructure.dispatcher.SocketEventsDispatcher

class ParsedSocketEventsDispatcher<T>(
    private val parser: SocketEventParser<T>,
    private val socketEventHandler: SocketEventHandler<T>,
    private val isEventSupported: (T) -> Boolean
) : SocketEventsDispatcher {

    override fun dispatch(socketEvent: String) {
        // Only parsing is guarded: unparsable input is dropped silently, but predicate or handler
        // exceptions propagate.
        runCatching {
            parser.parse(socketEvent)
        }.onSuccess { parsedSocketEvent ->
            if (isEventSupported(parsedSocketEvent)) {
                socketEventHandler.handle(parsedSocketEvent)
            }
        }
    }
}
