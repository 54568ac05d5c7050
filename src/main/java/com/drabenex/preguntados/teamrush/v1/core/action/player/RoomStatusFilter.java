/*
 * Shared stateless predicate that passes only NEW_ROOM_STATUS change events.
 * ObserveRoomStatusChange uses its single instance to filter the change stream.
 */
package com.drabenex.preguntados.teamrush.v1.core.action.player;

import com.drabenex.preguntados.teamrush.v1.core.domain.GameChangeEvent;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class RoomStatusFilter<T> implements Predicate<GameChangeEvent> {
    public static final RoomStatusFilter INSTANCE = new RoomStatusFilter();

    @Override
    public final boolean test(GameChangeEvent it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it == GameChangeEvent.NEW_ROOM_STATUS;
    }
}
