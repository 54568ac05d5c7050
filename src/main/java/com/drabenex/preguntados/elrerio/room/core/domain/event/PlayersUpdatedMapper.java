/*
 * Casts each DomainEvent to PlayersUpdated; RoomEventBus applies it only after
 * PlayersUpdatedFilter, so the cast never meets another event type there.
 */
package com.drabenex.preguntados.elrerio.room.core.domain.event;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class PlayersUpdatedMapper<T, R> implements Function {
    public static final PlayersUpdatedMapper INSTANCE = new PlayersUpdatedMapper();

    PlayersUpdatedMapper() {
    }

    public final PlayersUpdated apply(DomainEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (PlayersUpdated) it;
    }

    /**
     * Untyped Function entry point called by the map operator; forwards to the typed overload.
     */
    @Override
    public Object apply(Object o) {
        return apply((DomainEvent) o);
    }
}
