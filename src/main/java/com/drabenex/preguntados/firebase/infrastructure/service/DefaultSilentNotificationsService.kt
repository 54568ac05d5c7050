package com.drabenex.preguntados.firebase.infrastructure.service

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.firebase.domain.service.SilentNotificationsService
import com.drabenex.preguntados.inbox.core.repository.SilentNotificationsRepository
import com.google.gson.JsonObject

/**
 * Stores each silent notification in the inbox history, then tells the event bus (and so the
 * Flutter screens listening on it) that the history changed.
 */
class DefaultSilentNotificationsService(
    private val repository: SilentNotificationsRepository,
    private val eventBus: EventBus
) : SilentNotificationsService {

    override fun addNotificationToHistory(notification: JsonObject) {
        repository.add(notification)
        eventBus.notify(EventBusEvent(SILENT_NOTIFICATION_RECEIVED))
    }

    companion object {
        const val SILENT_NOTIFICATION_RECEIVED = "SILENT_NOTIFICATION_RECEIVED"
    }
}
