/*
 * Receives one parsed socket event of type T for processing.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.socketeventdispatcher

interface SocketEventHandler<T> {
    fun handle(socketEvent: T)
}
