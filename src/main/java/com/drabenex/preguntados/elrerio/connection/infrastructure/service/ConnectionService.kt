/*
 * Connection contract: connect and send report their outcome as Completables, disconnect closes
 * synchronously, and errors can be observed through a settable callback.
 */
package com.drabenex.preguntados.elrerio.connection.infrastructure.service

import io.reactivex.rxjava3.core.Completable

interface ConnectionService {

    var onConnectionInterrupted: ((Throwable) -> Unit)?

    fun connect(): Completable

    fun disconnect()

    fun send(message: String): Completable
}
