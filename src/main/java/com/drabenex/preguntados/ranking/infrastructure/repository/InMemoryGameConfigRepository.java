/*
 * Keeps at most one GameConfig in memory. find emits the stored value, or completes empty while
 * none has been stored. put replaces the stored value, but only once its returned Completable is
 * subscribed.
 */
package com.drabenex.preguntados.ranking.infrastructure.repository;

import com.drabenex.preguntados.ranking.core.domain.GameConfig;
import com.drabenex.preguntados.ranking.core.repository.GameConfigRepository;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public final class InMemoryGameConfigRepository implements GameConfigRepository {

    /**
     * Null until the first subscribed put runs, and find reports that as empty.
     */
    GameConfig gameConfig;


    @Override
    public Maybe<GameConfig> find() {
        GameConfig gameConfig = this.gameConfig;
        if (gameConfig != null) {
            Maybe<GameConfig> maybe = Maybe.just(gameConfig);
            if (maybe != null) {
                return maybe;
            }
        }
        return Maybe.empty();
    }

    @Override
    public Completable put(GameConfig gameConfig) {
        // fromCallable defers the assignment, so calling put without subscribing leaves the stored
        // config unchanged.
        return Completable.fromCallable(() -> this.gameConfig = gameConfig);
    }
}
