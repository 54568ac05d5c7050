package com.drabenex.preguntados.socket.core.domain

import k.a.b
import k.a.t

interface SocketService {
    /**
     * The result callback defaults to a no-op, so callers may omit it.
     */
    fun connect(
        url: String,
        headers: Map<String, String>,
        result: () -> Unit = {}
    ): t<String>

    fun send(message: String): b

    fun close(): b
    fun cancel(): b
}
