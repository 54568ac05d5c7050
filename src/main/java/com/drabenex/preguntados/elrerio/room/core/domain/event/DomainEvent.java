package com.drabenex.preguntados.elrerio.room.core.domain.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Root of every event that RoomEventBus publishes and filters by type.
 */
public abstract class DomainEvent {
    private DomainEvent() {
    }

    // Lets subclasses declared in other files call super(null).
    public DomainEvent(DefaultConstructorMarker marker) {
        this();
    }
}
