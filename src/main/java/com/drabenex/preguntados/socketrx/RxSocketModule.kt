/*
 * Builds an RxSocket around a newly provided Socket on each call.
 */
package com.drabenex.preguntados.socketrx

import com.drabenex.preguntados.socket.SocketModule

object RxSocketModule {

    fun provide(): RxSocket {
        return RxSocket(SocketModule.provide())
    }
}
