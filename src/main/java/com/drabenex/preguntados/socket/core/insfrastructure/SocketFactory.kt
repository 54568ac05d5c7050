/*
 * Creates a socket service, treating a null ping flag as false, which leaves ping off.
 */
package com.drabenex.preguntados.socket.core.insfrastructure

import com.drabenex.preguntados.socket.core.domain.SocketService

object SocketFactory {
    fun okHttpSocketService(enablePing: Boolean? = false): SocketService {
        return OkHttpSocketService(enablePing ?: false)
    }
}
