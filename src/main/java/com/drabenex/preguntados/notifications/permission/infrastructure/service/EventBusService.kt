/*
 * Publishes a change in notification state on the shared coroutine event bus. Each event has the
 * type "notification_permission_changed" and an isEnabled flag in its payload.
 */
package com.drabenex.preguntados.notifications.permission.infrastructure.service

import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import com.drabenex.preguntados.notifications.permission.domain.services.EventService

internal class EventBusService() : EventService {
    /**
     * Each call builds a new EventBusPayload, so every event carries only the value passed in that
     * call.
     */
    override fun notifyNotificationEnabled(enabled: Boolean) {
        EventBusModule.getCoroutineEventBus().notify(
            EventBusEvent(
                type = "notification_permission_changed",
                payload = EventBusPayload().apply {
                    put("isEnabled", enabled)
                }
            )
        )
    }
}
