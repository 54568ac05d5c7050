package com.drabenex.preguntados.elrerio.room.core.domain.event;

import g.f0.d.g_2;

/**
 * Root of every event that RoomEventBus publishes and filters by type.
 */
public abstract class DomainEvent {
    private DomainEvent() {
    }

    // Lets subclasses declared in other files call super(null).
    public DomainEvent(g_2 marker) {
        this();
    }
}
