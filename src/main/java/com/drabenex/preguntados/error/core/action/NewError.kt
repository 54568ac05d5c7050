/*
 * Turns a failure into an Error and hands it first to the tracker, then to the event stream. A
 * throwable is classified by the mapper, while a bare code is wrapped with a new RuntimeException
 * so the tracker always gets a throwable.
 */
package com.drabenex.preguntados.error.core.action

import com.drabenex.preguntados.error.core.domain.Error
import com.drabenex.preguntados.error.core.service.ErrorEvents
import com.drabenex.preguntados.error.core.service.ErrorMapper
import com.drabenex.preguntados.error.core.service.ErrorTracker

class NewError(
    private val errorMapper: ErrorMapper,
    private val errorTracker: ErrorTracker,
    private val errorEvents: ErrorEvents
) {

    operator fun invoke(throwable: Throwable) {
        errorMapper.map(throwable).apply {
            trackAndNotify(this)
        }
    }

    operator fun invoke(code: Long) {
        Error(code, RuntimeException()).apply {
            trackAndNotify(this)
        }
    }

    private fun trackAndNotify(error: Error) {
        errorTracker.track(error.code, error.throwable)
        errorEvents.notify(error)
    }
}
