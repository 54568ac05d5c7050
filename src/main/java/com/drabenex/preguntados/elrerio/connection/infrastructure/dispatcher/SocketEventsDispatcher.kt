/*
 * Receives each raw string event pulled from the socket connection.
 */
package com.drabenex.preguntados.elrerio.connection.infrastructure.dispatcher

interface SocketEventsDispatcher {
    fun dispatch(socketEvent: String)
}
