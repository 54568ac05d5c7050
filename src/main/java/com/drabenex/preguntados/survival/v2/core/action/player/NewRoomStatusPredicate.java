/*
 * Stream filter that passes only NEW_ROOM_STATUS change events. ObserveRoomStatusChange uses its
 * shared INSTANCE.
 */
package com.drabenex.preguntados.survival.v2.core.action.player;

import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent;

import io.reactivex.functions.Predicate;

final class NewRoomStatusPredicate<T> implements Predicate<GameChangeEvent> {
    /**
     * The predicate holds no state, so one raw-typed instance serves every stream.
     */
    public static final NewRoomStatusPredicate INSTANCE = new NewRoomStatusPredicate();

    @Override
    public final boolean test(GameChangeEvent it) {
        return it == GameChangeEvent.NEW_ROOM_STATUS;
    }

}
