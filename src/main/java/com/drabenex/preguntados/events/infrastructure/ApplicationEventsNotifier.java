/*
 * Turns event notifications into event-bus events. Each method builds a string-keyed payload and
 * sends one named event to the bus passed in.
 */
package com.drabenex.preguntados.events.infrastructure;

import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;
import com.drabenex.preguntados.events.domain.service.EventsNotifier;

import java.util.Locale;

public final class ApplicationEventsNotifier implements EventsNotifier {

    private final EventBus eventBus;

    public ApplicationEventsNotifier(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void sendPendingNotifications(String source, int count) {
        EventBusPayload payload = new EventBusPayload();
        payload.put("source", source);
        // The count is stored as its decimal text, for example 3 becomes "3".
        payload.put("notifications_count", String.valueOf(count));
        eventBus.notify(new EventBusEvent("pending_notifications", payload));
    }

    @Override
    public void notifyNavigation(String eventId, String notificationCount) {

        EventBusPayload payload = new EventBusPayload();

        payload.put("source", "game_mode_card");
        // Uses the English locale so the result does not depend on the device locale.
        payload.put("destination", eventId.toLowerCase(Locale.ENGLISH));
        // The badge is "false" only when the count text is "0". Other text such as "00" or ""
        // gives "true".
        payload.put("source_badge", notificationCount.equalsIgnoreCase("0") ? "false" : "true");
        EventBusEvent event = new EventBusEvent("navigation", payload);
        eventBus.notify(event);
    }
}
