/*
 * Stores the current Players in a field behind reactive accessors. find wraps whatever is held at
 * call time in a Maybe, empty if nothing is held. put defers the assignment into a Completable, so
 * the order of subscriptions decides which value wins.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.repository;

import com.drabenex.preguntados.survival.v2.core.domain.Players;
import com.drabenex.preguntados.survival.v2.core.repository.PlayerRepository;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

public final class InMemoryPlayersRepository implements PlayerRepository {

    private Players players;

    public InMemoryPlayersRepository() {

    }

    @Override
    public Maybe<Players> find() {
        // Captured immediately rather than on subscription, so the emitted value can be older than
        // the field.
        Players current = players;
        if (current != null) {
            return Maybe.just(current);
        } else {
            // Returned when no subscribed put has run yet.
            Maybe<Players> empty = Maybe.empty();
            Intrinsics.checkNotNullExpressionValue(empty, "Maybe.empty()");
            return empty;
        }
    }

    @Override
    public Completable put(final Players players) {
        Intrinsics.checkNotNullParameter(players, "players");

        // The write happens on subscription; subscribing twice simply assigns the same players
        // again.
        return Completable.fromAction(new Action() {
            @Override
            public final void run() {
                InMemoryPlayersRepository.this.players = players;
            }
        });
    }
}
