/*
 * Passes only countdown events from a stream of game change events, through one shared stateless
 * instance used as an RxJava filter.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.game.room;

import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent;

import io.reactivex.rxjava3.functions.Predicate;

final class CountdownEventPredicate<T> implements Predicate<GameChangeEvent> {

    public static final CountdownEventPredicate INSTANCE = new CountdownEventPredicate<>();

    CountdownEventPredicate() {
    }

    @Override
    public final boolean test(GameChangeEvent it) {
        return it == GameChangeEvent.COUNTDOWN;
    }
}
