/*
 * Subscribes to the event bus and refreshes placement events on each onboarding mission collected
 * or onboarding finished event, but only while the events service reports it is not initialized. A
 * failed refresh completes empty, so the bus subscription keeps running.
 */
package com.drabenex.preguntados.events.domain.action

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.events.domain.repository.EventInitializedService
import io.reactivex.rxjava3.schedulers.Schedulers

class UpdatePlacementsByOnboardingEventsOnPreInitializedEvents(
    private val eventBus: EventBus,
    private val eventsInitializedService: EventInitializedService,
    private val updatePlacementsEventsAction: UpdatePlacementsEventsAction
) {
    operator fun invoke() {
        eventBus.observe()
            .filter {
               // The initialized check runs again for each bus event.
               !eventsInitializedService.hasBeenInitialized() && (it.type == "onboarding_mission_collected" || it.type == "onboarding_finished")
            }
            .flatMapMaybe {
                updatePlacementsEventsAction().toMaybe().onErrorComplete()
            }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }
}
