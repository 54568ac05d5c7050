/*
 * Rx predicate that keeps only RoomCompleted events from a DomainEvent stream; RoomEventBus uses
 * its single shared instance before RoomCompletedMapper casts the events that pass.
 */
package com.drabenex.preguntados.elrerio.room.core.domain.event;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class RoomCompletedFilter<T> implements Predicate<DomainEvent> {
    public static final RoomCompletedFilter INSTANCE = new RoomCompletedFilter();

    RoomCompletedFilter() {
    }

    @Override
    public final boolean test(DomainEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it instanceof RoomCompleted;
    }
}
