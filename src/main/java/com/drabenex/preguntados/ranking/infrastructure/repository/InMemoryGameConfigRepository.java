package com.drabenex.preguntados.ranking.infrastructure.repository;

import com.drabenex.preguntados.ranking.core.domain.GameConfig;
import com.drabenex.preguntados.ranking.core.repository.GameConfigRepository;

import e.b.b_2;
import e.b.k_2;

/**
 * Holds one GameConfig in memory; it starts null, so find() returns the empty result until put has
 * stored a value.
 */
public final class InMemoryGameConfigRepository implements GameConfigRepository {

    GameConfig gameConfig;


    @Override
    public k_2<GameConfig> find() {
        // Read into a local once so the null check and the wrapped value use the same reference.
        GameConfig gameConfig = this.gameConfig;
        if (gameConfig != null) {
            k_2<GameConfig> maybe = k_2.c(gameConfig);
            if (maybe != null) {
                return maybe;
            }
        }
        k_2<GameConfig> empty = k_2.d();
        return empty;
    }

    @Override
    public b_2 put(GameConfig gameConfig) {
        b_2 completable = b_2.d(() -> this.gameConfig = gameConfig);
        return completable;
    }
}
