package com.drabenex.preguntados.survival.v2.infrastructure.error

import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import ju.d
import ju.f_2

internal object GameErrorsBuffer {

    private var gameErrorSubject: d<GameErrorHandler.GameErrorData> = createSubject()

    /**
     * Swaps in a new subject; anyone still holding the old one from get() stops receiving errors.
     */
    fun clear() {
        gameErrorSubject = createSubject()
    }

    fun get(): f_2<GameErrorHandler.GameErrorData> = gameErrorSubject

    private fun createSubject(): d<GameErrorHandler.GameErrorData> = d.c<GameErrorHandler.GameErrorData>()
}
