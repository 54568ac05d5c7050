/*
 * Contract for opening and closing the game connection, each reported as a Completable.
 */
package com.drabenex.preguntados.survivalarena.core

import io.reactivex.rxjava3.core.Completable

interface GameConnectionService {

    fun connect(): Completable

    fun disconnect(): Completable

}
