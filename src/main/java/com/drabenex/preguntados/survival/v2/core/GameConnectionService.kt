package com.drabenex.preguntados.survival.v2.core

import io.reactivex.rxjava3.core.Completable

/**
 * Opens and closes the game connection; both calls return Completable.
 */
interface GameConnectionService {

    fun connect(): Completable

    /**
     * Connects to the private room of the given connection id (sent in the socket's headers).
     */
    fun connectTo(connectionId: String): Completable

    fun disconnect(): Completable
}
