/*
 * Reports errors by tracking each one with ErrorTracker and then notifying ErrorEvents. A
 * throwable is first passed through ErrorMapper, while a bare code is wrapped in an Error with a
 * new RuntimeException.
 */
package com.drabenex.preguntados.tugofwar.v1.error.action

import com.drabenex.preguntados.tugofwar.v1.error.domain.Error
import com.drabenex.preguntados.tugofwar.v1.error.service.ErrorEvents
import com.drabenex.preguntados.tugofwar.v1.error.service.ErrorMapper
import com.drabenex.preguntados.tugofwar.v1.error.service.ErrorTracker

class NewError(
    private val errorMapper: ErrorMapper,
    private val errorTracker: ErrorTracker,
    private val errorEvents: ErrorEvents
) {

    operator fun invoke(throwable: Throwable) {
        // If the mapper returns null, the throwable is dropped and nothing is tracked or notified.
        errorMapper.map(throwable)?.run(::reportError)
    }

    operator fun invoke(code: Long) {
        reportError(Error(code, RuntimeException()))
    }

    fun reportError(error: Error) {
        errorTracker.track(error)
        errorEvents.notify(error)
    }

}
