package com.drabenex.preguntados.ranking.infrastructure.service;

import com.drabenex.preguntados.ranking.core.action.NewEvent;

import eventbus.core.domain.event.EventBusEvent;

import kotlin.jvm.internal.Intrinsics;

public final class EventBusHandler {
    private final NewEvent newEvent;

    public EventBusHandler(NewEvent newEvent) {
        Intrinsics.checkParameterIsNotNull(newEvent, "newEvent");
        this.newEvent = newEvent;
    }

    // Maps an event bus event to the ranking event name it counts for, or null if none.
    private final String mapEventName(EventBusEvent eventBusEvent) {
        String name = eventBusEvent.getName();
        // The hash test only short-circuits; equals decides, so only that exact name maps and
        // every other name returns null.
        if (name.hashCode() != -1941104088 || !name.equals("DAILY_QUESTION_ANSWERED_CORRECTLY")) {
            return null;
        }
        return "DAILY_QUESTION_ANSWER";
    }

    /**
     * Bus events with no ranking counterpart stop here, before NewEvent is called.
     */
    public final void handle(EventBusEvent eventBusEvent) {
        Intrinsics.checkParameterIsNotNull(eventBusEvent, "eventBusEvent");
        String rankingEventName = mapEventName(eventBusEvent);
        if (rankingEventName != null) {
            this.newEvent.invoke(rankingEventName);
        }
    }
}
