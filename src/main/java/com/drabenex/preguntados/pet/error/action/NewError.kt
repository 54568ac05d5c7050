/*
 * Turns a failure into an Error, records it with the tracker, then publishes it to ErrorEvents for
 * observers.
 */
package com.drabenex.preguntados.pet.error.action

import com.drabenex.preguntados.pet.error.domain.Error
import com.drabenex.preguntados.pet.error.service.ErrorEvents
import com.drabenex.preguntados.pet.error.service.ErrorMapper
import com.drabenex.preguntados.pet.error.service.ErrorTracker

class NewError(
    private val errorMapper: ErrorMapper,
    private val errorTracker: ErrorTracker,
    private val errorEvents: ErrorEvents
) {

    operator fun invoke(throwable: Throwable) {
        val error = errorMapper.map(throwable)
        trackAndNotify(error)
    }

    /**
     * A bare code gets a fresh RuntimeException as its throwable, so the Error still carries a
     * non-null throwable.
     */
    operator fun invoke(code: Long) {
        val error = Error(code, RuntimeException())
        trackAndNotify(error)
    }

    fun trackAndNotify(error: Error) {
        errorTracker.track(error)
        errorEvents.notify(error)
    }

}
