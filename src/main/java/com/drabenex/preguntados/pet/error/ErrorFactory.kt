/*
 * Builds the error actions: NewError publishes and ObserveError listens through one shared event
 * channel, while TrackPopupError combines a toggle service with analytics popup tracking.
 */
package com.drabenex.preguntados.pet.error

import android.content.Context
import com.drabenex.preguntados.pet.customization.infrastructure.Factory
import com.drabenex.preguntados.pet.error.action.NewError
import com.drabenex.preguntados.pet.error.action.ObserveError
import com.drabenex.preguntados.pet.error.popups.action.TrackPopupError
import com.drabenex.preguntados.pet.error.service.ErrorMapper
import com.drabenex.preguntados.pet.error.service.ErrorTracker
import com.drabenex.preguntados.pet.infrastructure.error.RxErrorEvents
import com.drabenex.preguntados.pet.infrastructure.error.popups.AnalyticsTrackErrorPopupService

object ErrorFactory {

    /**
     * Created on first access and then reused, so every NewError and ObserveError built here
     * shares one channel.
     */
    val errorEvents by lazy {
        createRxErrorEvents()
    }

    /**
     * Gives a fresh, unshared instance on each call.
     */
    fun createRxErrorEvents() = RxErrorEvents()

    fun createNewError(
        errorMapper: ErrorMapper,
        errorTracker: ErrorTracker
    ) = NewError(
        errorMapper, errorTracker, errorEvents
    )

    fun createObserveError() = ObserveError(
        errorEvents
    )

    fun createTrackPopupError(context: Context) = TrackPopupError(
        Factory.createTogglesService(),
        AnalyticsTrackErrorPopupService(context)
    )

}
