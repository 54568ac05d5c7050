/*
 * Contract for a text socket: connect streams incoming messages, and send, close and cancel act on
 * that connection.
 */
package com.drabenex.preguntados.socket.core.domain

import io.reactivex.Completable
import io.reactivex.Observable

interface SocketService {
    fun connect(
        url: String,
        headers: Map<String, String>,
        result: () -> Unit = {}
    ): Observable<String>

    fun send(message: String): Completable

    fun close(): Completable
    fun cancel(): Completable
}
