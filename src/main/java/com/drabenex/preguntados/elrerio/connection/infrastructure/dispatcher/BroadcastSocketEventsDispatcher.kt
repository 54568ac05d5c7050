/*
 * Sends each socket event to every dispatcher given at construction, in the order they were
 * passed, so several consumers can share one socket stream.
 */
package com.drabenex.preguntados.elrerio.connection.infrastructure.dispatcher

class BroadcastSocketEventsDispatcher(vararg dispatchers: SocketEventsDispatcher) :
    SocketEventsDispatcher {

    private val dispatchers: List<SocketEventsDispatcher> = dispatchers.toList()

    override fun dispatch(socketEvent: String) {
        dispatchers.forEach {
            it.dispatch(socketEvent)
        }
    }
}
