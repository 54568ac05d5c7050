package com.drabenex.preguntados.ranking.infrastructure.service;

import com.drabenex.preguntados.ranking.v1.core.action.NewRankingPointsEvent;

import com.drabenex.preguntados.eventbus.core.EventBusEvent;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EventBusHandler {
    private final NewRankingPointsEvent newEvent;

    public EventBusHandler(NewRankingPointsEvent newEvent) {
        Intrinsics.checkParameterIsNotNull(newEvent, "newEvent");
        this.newEvent = newEvent;
    }

    // Maps an event bus event to the ranking event name it counts for, or null if none.
    private final String mapEventName(EventBusEvent eventBusEvent) {
        String name = eventBusEvent.getType();
        // The hash test only short-circuits; equals decides, so only that exact name maps and
        // every other name returns null.
        if (name.hashCode() != -1941104088 || !name.equals("DAILY_QUESTION_ANSWERED_CORRECTLY")) {
            return null;
        }
        return "DAILY_QUESTION_ANSWER";
    }

    /**
     * Bus events with no ranking counterpart stop here, before NewRankingPointsEvent is called.
     */
    public final void handle(EventBusEvent eventBusEvent) {
        Intrinsics.checkParameterIsNotNull(eventBusEvent, "eventBusEvent");
        String rankingEventName = mapEventName(eventBusEvent);
        if (rankingEventName != null) {
            this.newEvent.invoke(rankingEventName, MapsKt.emptyMap());
        }
    }
}
