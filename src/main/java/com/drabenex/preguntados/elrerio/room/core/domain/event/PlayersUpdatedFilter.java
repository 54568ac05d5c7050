/*
 * Rx predicate that keeps only PlayersUpdated events from a DomainEvent stream; RoomEventBus uses
 * its single shared instance before PlayersUpdatedMapper casts the events that pass.
 */
package com.drabenex.preguntados.elrerio.room.core.domain.event;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class PlayersUpdatedFilter<T> implements Predicate<DomainEvent> {
    public static final PlayersUpdatedFilter INSTANCE = new PlayersUpdatedFilter();

    PlayersUpdatedFilter() {
    }

    @Override
    public final boolean test(DomainEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it instanceof PlayersUpdated;
    }
}
