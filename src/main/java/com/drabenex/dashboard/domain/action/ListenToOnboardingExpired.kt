package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.domain.model.OnboardingExpiredEvent
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import ht.u_2

class ListenToOnboardingExpired(private val eventBus: EventBus) {

    /**
     * Each event of type "onboarding_expired" becomes a new OnboardingExpiredEvent. The source
     * event's payload is never read.
     */
    operator fun invoke(): u_2<OnboardingExpiredEvent> =
        eventBus.observe()
            .filterOnboardingExpiredEvents()
            .flatMap(toOnboardingExpiredEvent)

    private fun u_2<EventBusEvent>.filterOnboardingExpiredEvents() =
        filter(isOnboardingExpiredEvent)

    private val isOnboardingExpiredEvent: (EventBusEvent) -> Boolean
        get() = { event -> event.type == "onboarding_expired" }

    private val toOnboardingExpiredEvent: (EventBusEvent) -> u_2<OnboardingExpiredEvent>
        get() = { u_2.just(OnboardingExpiredEvent()) }

}
