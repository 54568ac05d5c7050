package com.drabenex.preguntados.elrerio.match.core.event;

import g.f0.d.g_2;

/**
 * Root of every event that MatchEventBus publishes and filters by type.
 */
public abstract class MatchDomainEvent {
    private MatchDomainEvent() {
    }

    // Lets subclasses declared in other files call super(null).
    public MatchDomainEvent(g_2 marker) {
        this();
    }
}
