/*
 * Loads every toggle from TogglesService and passes the result to the analytics tracker as an Rx
 * Completable. Nothing runs until someone subscribes. An exception from findAll or trackToggles
 * reaches the subscriber as onError.
 */
package com.drabenex.preguntados.toggles.domain.action

import com.drabenex.preguntados.toggles.domain.model.Toggles
import com.drabenex.preguntados.toggles.domain.service.AnalyticsTracker
import com.drabenex.preguntados.toggles.domain.service.TogglesService

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class TrackTogglesAction(
    private val togglesService: TogglesService,
    private val analyticsTracker: AnalyticsTracker
) {

    fun execute(): Completable {
        // Each subscription repeats both the lookup and the tracking.
        return Single.fromCallable { loadAllToggles() }
            .flatMapCompletable { toggles: Toggles -> trackTogglesCompletable(toggles) }
    }

    private fun loadAllToggles(): Toggles {
        return togglesService.findAll()
    }

    private fun trackTogglesCompletable(toggles: Toggles): Completable {
        return Completable.fromAction { sendToggles(toggles) }
    }

    private fun sendToggles(toggles: Toggles) {
        analyticsTracker.trackToggles(toggles)
    }
}
