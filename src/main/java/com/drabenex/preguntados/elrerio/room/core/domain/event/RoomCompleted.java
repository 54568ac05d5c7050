/*
 * Room event with no data and a private constructor, so INSTANCE is the only object of this type.
 */
package com.drabenex.preguntados.elrerio.room.core.domain.event;

public final class RoomCompleted extends DomainEvent {
    public static final RoomCompleted INSTANCE = new RoomCompleted();

    private RoomCompleted() {
        super(null);
    }
}
