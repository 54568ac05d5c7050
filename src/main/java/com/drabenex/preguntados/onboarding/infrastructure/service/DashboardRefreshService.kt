/*
 * Publishes the same fixed onboarding_expired event on the event bus each time it is invoked.
 */
package com.drabenex.preguntados.onboarding.infrastructure.service

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent

class DashboardRefreshService(
    private val eventBus: EventBus
) {

    operator fun invoke() {
        eventBus.notify(ONBOARDING_EXPIRED)
    }

    private companion object {
        private val ONBOARDING_EXPIRED = EventBusEvent("onboarding_expired")
    }
}
