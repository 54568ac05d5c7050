/*
 * Watches the event bus for events of type onboarding_expired and turns each into a new
 * OnboardingExpiredEvent, discarding the original event and its payload.
 */
package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.domain.model.OnboardingExpiredEvent
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import io.reactivex.rxjava3.core.Observable

class ListenToOnboardingExpired(private val eventBus: EventBus) {

    operator fun invoke(): Observable<OnboardingExpiredEvent> =
        eventBus.observe()
            .filterOnboardingExpiredEvents()
            .flatMap(toOnboardingExpiredEvent)

    private fun Observable<EventBusEvent>.filterOnboardingExpiredEvents() =
        filter(isOnboardingExpiredEvent)

    private val isOnboardingExpiredEvent: (EventBusEvent) -> Boolean
        get() = { event -> event.type == "onboarding_expired" }

    /**
     * Each matching bus event yields exactly one OnboardingExpiredEvent, so the flatMap acts as a
     * one-to-one map.
     */
    private val toOnboardingExpiredEvent: (EventBusEvent) -> Observable<OnboardingExpiredEvent>
        get() = { Observable.just(OnboardingExpiredEvent()) }

}
