/*
 * Keeps the latest GameConfig in memory behind reactive accessors. find snapshots the field into a
 * Maybe when it is called. put returns a Completable that stores the value only once subscribed.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.repository;

import com.drabenex.preguntados.survival.v2.core.domain.GameConfig;
import com.drabenex.preguntados.survival.v2.core.repository.GameConfigRepository;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

public final class InMemoryGameConfigRepository implements GameConfigRepository {

    private GameConfig gameConfig;

    public InMemoryGameConfigRepository() {
    }

    @Override
    public Maybe<GameConfig> find() {
        // Read at call time, not at subscription, so an already returned Maybe does not see a
        // later put.
        GameConfig current = gameConfig;
        if (current != null) {
            return Maybe.just(current);
        } else {
            // Empty until a put Completable has been subscribed and completed.
            Maybe<GameConfig> empty = Maybe.empty();
            Intrinsics.checkNotNullExpressionValue(empty, "Maybe.empty()");
            return empty;
        }
    }

    @Override
    public Completable put(final GameConfig gameConfig) {
        Intrinsics.checkNotNullParameter(gameConfig, "gameConfig");

        // Deferred write: calling put without subscribing leaves the stored config unchanged.
        return Completable.fromAction(new Action() {
            @Override
            public final void run() {
                InMemoryGameConfigRepository.this.gameConfig = gameConfig;
            }
        });
    }
}
