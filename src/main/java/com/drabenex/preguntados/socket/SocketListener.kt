/*
 * Socket event callbacks; each does nothing unless overridden.
 */
package com.drabenex.preguntados.socket

interface SocketListener {
    fun onFailure(throwable: Throwable) {}

    fun onDisconnected() {}

    fun onMessageReceived(message: String) {}
}
