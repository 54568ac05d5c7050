/*
 * Turns the payload of a parsed countdown socket event into a MatchCountdownStarted domain event
 * that carries the finish time in milliseconds, and publishes it on the MatchEventBus given at
 * construction.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler;

import com.drabenex.preguntados.elrerio.match.core.event.MatchCountdownStarted;
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus;

import g.f0.d.m;

/**
 * This class handles the "MATCH_COUNTDOWN" events
 */
public final class MatchCountdownSocketEventHandler {

    private final MatchEventBus eventBus;

    public MatchCountdownSocketEventHandler(MatchEventBus eventBus) {
        Intrinsics.checkNotNullParameter(eventBus, "eventBus");
        this.eventBus = eventBus;
    }

    public final void handle(MatchCountdownSocketEventData data) {
        Intrinsics.checkNotNullParameter(data, "data");

        // Only getFinishDateInMillis is read from data.
        eventBus.publish(new MatchCountdownStarted(data.getFinishDateInMillis()));
    }
}
