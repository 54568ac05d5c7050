package com.drabenex.preguntados.firebase.infrastructure.service

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import com.drabenex.preguntados.firebase.domain.repository.ChatNotificationsRepository
import com.drabenex.preguntados.firebase.domain.service.ChatNotificationsService

/**
 * Records the rival of each chat push and tells the event bus, with the rival's id and, when the
 * push carries it, the channel's distinct flag.
 */
class DefaultChatNotificationsService(
    private val eventBus: EventBus,
    private val repository: ChatNotificationsRepository
) : ChatNotificationsService {

    override fun notifyChatNotificationArrived(rivalId: String, isDistinct: Boolean?) {
        repository.add(rivalId)
        val payload = EventBusPayload().apply {
            put(RIVAL_ID, rivalId)
            isDistinct?.let { put(IS_DISTINCT, it) }
        }
        eventBus.notify(EventBusEvent(CHAT_NOTIFICATION_RECEIVED, payload))
    }

    companion object {
        const val CHAT_NOTIFICATION_RECEIVED = "CHAT_NOTIFICATION_RECEIVED"
        const val RIVAL_ID = "rivalId"
        const val IS_DISTINCT = "isDistinct"
    }
}
