/*
 * Implements EventsNotifier by posting named events on the EventBus: two navigation variants, a
 * blocked-click event with no payload, and a pending-notifications count. Each call builds a fresh
 * payload and sends exactly one event.
 */
package com.drabenex.preguntados.events.infrastructure

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import com.drabenex.preguntados.events.domain.service.EventsNotifier
import java.util.Locale

class ApplicationEventsNotifier(private val eventBus: EventBus) : EventsNotifier {

    override fun notifyNavigation(eventId: String, sourceBadge: Int) {
        val payload = EventBusPayload().apply {
            put("source", "game_mode_card")
            // Lowercased with a fixed English locale so the value is the same on every device; for
            // example TRIVIA becomes trivia even under a Turkish locale, where default lowercasing
            // would change the i.
            put("destination", eventId.lowercase(Locale.ENGLISH))
            // Only zero means no badge: a sourceBadge of 3 sends true, and 0 sends false.
            put("source_badge", sourceBadge != 0)
        }
        val event = EventBusEvent("navigation", payload)
        eventBus.notify(event)
    }

    override fun notifyPlacementBlockedClicked() {
        val event = EventBusEvent("blocked_placement_click")
        eventBus.notify(event)
    }

    override fun notifyPlacementNavigation(eventName: String, deeplink: String, sourceBadge: Int, tracksExit: Boolean) {
        val payload = EventBusPayload().apply {
            put("source", "event_card")
            put("source_name", eventName.lowercase(Locale.ENGLISH))
            // The deeplink goes out unchanged, unlike the lowercased event name.
            put("destination", deeplink)
            put("source_badge", sourceBadge != 0)
            put("tracks_exit", tracksExit)
        }
        val event = EventBusEvent("navigation", payload)
        eventBus.notify(event)
    }

    override fun sendPendingNotifications(notificationCount: Int) {
        val payload = EventBusPayload().apply {
            put("source", "events_tab")
            put("notifications_count", notificationCount)
        }
        val event = EventBusEvent("pending_notifications", payload)
        eventBus.notify(event)
    }
}
