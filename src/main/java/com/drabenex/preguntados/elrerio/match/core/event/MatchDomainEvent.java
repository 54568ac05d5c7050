package com.drabenex.preguntados.elrerio.match.core.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Root of every event that MatchEventBus publishes and filters by type.
 */
public abstract class MatchDomainEvent {
    private MatchDomainEvent() {
    }

    // Lets subclasses declared in other files call super(null).
    public MatchDomainEvent(DefaultConstructorMarker marker) {
        this();
    }
}
