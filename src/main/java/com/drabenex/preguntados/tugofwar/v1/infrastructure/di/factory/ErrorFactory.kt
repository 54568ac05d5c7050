/*
 * Wires the error flow around one RxErrorEvents instance: each NewError gets a fresh mapper and
 * tracker but that same instance, which ObserveError also holds. Because observeError is built
 * during object initialization, it forces the lazy errorEvents, so the channel exists as soon as
 * ErrorFactory is first used.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory

import com.drabenex.preguntados.tugofwar.v1.core.tracking.Analytics
import com.drabenex.preguntados.tugofwar.v1.error.action.NewError
import com.drabenex.preguntados.tugofwar.v1.error.action.ObserveError
import com.drabenex.preguntados.tugofwar.v1.infrastructure.error.RxErrorEvents
import com.drabenex.preguntados.tugofwar.v1.infrastructure.error.TugOfWarErrorMapper
import com.drabenex.preguntados.tugofwar.v1.infrastructure.error.TugOfWarErrorTracker

object ErrorFactory {

    val errorEvents by lazy { createErrorEvents() }
    val observeError = ObserveError(errorEvents)

    fun newError(analytics: Analytics): NewError =
        NewError(TugOfWarErrorMapper(), TugOfWarErrorTracker(analytics), errorEvents)

    private fun createErrorEvents(): RxErrorEvents =
        RxErrorEvents()

}
