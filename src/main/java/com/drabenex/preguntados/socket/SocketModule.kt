/*
 * Builds a new Socket on each call around one shared client.
 */
package com.drabenex.preguntados.socket

import com.drabenex.preguntados.socket.infrastructure.OkHttpClientProvider

object SocketModule {

    fun provide(): Socket {
        return Socket(OkHttpClientProvider.client)
    }
}
