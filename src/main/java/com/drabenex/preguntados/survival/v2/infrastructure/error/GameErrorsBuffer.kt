/*
 * Holds one process-wide PublishSubject that carries game error data from senders to subscribers;
 * clear() swaps in a fresh subject.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.error

import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

internal object GameErrorsBuffer {

    private var gameErrorSubject: PublishSubject<GameErrorHandler.GameErrorData> = createSubject()

    /**
     * Existing subscribers stay on the old subject and get no later errors, so they must call
     * get() again after clear().
     */
    fun clear() {
        gameErrorSubject = createSubject()
    }

    fun get(): Subject<GameErrorHandler.GameErrorData> = gameErrorSubject

    private fun createSubject(): PublishSubject<GameErrorHandler.GameErrorData> = PublishSubject.create<GameErrorHandler.GameErrorData>()
}
