/*
 * In-memory holder for the current Game. find exposes the stored value as a Maybe taken when it is
 * called. put exposes the replacement as a Completable that writes only when subscribed.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.repository;

import com.drabenex.preguntados.survival.v2.core.domain.Game;
import com.drabenex.preguntados.survival.v2.core.repository.GameRepository;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

public final class InMemoryGameRepository implements GameRepository {

    private Game game;

    public InMemoryGameRepository() {
    }

    @Override
    public Maybe<Game> find() {
        // Snapshot taken when find is called; a put completing afterwards is not reflected in the
        // returned Maybe.
        Game current = game;
        if (current != null) {
            return Maybe.just(current);
        } else {
            // Completes empty if no put has been subscribed yet.
            Maybe<Game> empty = Maybe.empty();
            Intrinsics.checkNotNullExpressionValue(empty, "Maybe.empty()");
            return empty;
        }
    }

    @Override
    public Completable put(final Game game) {
        Intrinsics.checkNotNullParameter(game, "game");

        // Nothing is stored until this Completable is subscribed, so an unsubscribed put is lost.
        return Completable.fromAction(new Action() {
            @Override
            public final void run() {
                InMemoryGameRepository.this.game = game;
            }
        });

    }
}
