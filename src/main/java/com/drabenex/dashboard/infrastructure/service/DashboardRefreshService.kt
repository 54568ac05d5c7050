/*
 * Asks listeners to refresh dashboard placements by posting a refresh_dashboard event on the
 * EventBus; callers invoke the service like a function.
 */
package com.drabenex.dashboard.infrastructure.service

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload

class DashboardRefreshService(private val eventBus: EventBus) {

    operator fun invoke() {
        eventBus.notify(UPDATE_PLACEMENTS)
    }

    private companion object {
        /**
         * The payload and the event are built once, and the same instances are sent on every call.
         */
        private val UPDATE_PAYLOAD = EventBusPayload().apply {
            put("placements", "update")
        }
        private val UPDATE_PLACEMENTS = EventBusEvent("refresh_dashboard", UPDATE_PAYLOAD)
    }
}
