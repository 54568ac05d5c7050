/*
 * Casts each DomainEvent to RoomCompleted; RoomEventBus applies it only after RoomCompletedFilter,
 * so the cast never meets another event type there.
 */
package com.drabenex.preguntados.elrerio.room.core.domain.event;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class RoomCompletedMapper<T, R> implements Function {
    public static final RoomCompletedMapper INSTANCE = new RoomCompletedMapper();

    RoomCompletedMapper() {
    }

    public final RoomCompleted apply(DomainEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (RoomCompleted) it;
    }

    /**
     * Untyped Function entry point called by the map operator; forwards to the typed overload.
     */
    @Override
    public Object apply(Object o) {
        return apply((DomainEvent) o);
    }
}
