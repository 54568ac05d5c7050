/*
 * Turns a raw socket string into a T; out makes parsers covariant.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.socketeventdispatcher

interface SocketEventParser<out T> {
    fun parse(socketEvent: String): T
}
