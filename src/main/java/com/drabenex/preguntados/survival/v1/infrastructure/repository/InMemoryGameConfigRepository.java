/*
 * Caches the game config in memory. find emits the config held at call time, or completes empty
 * when none is stored. put returns a Completable that stores its value only when subscribed.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.repository;

import com.drabenex.preguntados.survival.v1.core.domain.GameConfig;
import com.drabenex.preguntados.survival.v1.core.repository.GameConfigRepository;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.Maybe;

public final class InMemoryGameConfigRepository implements GameConfigRepository {
    /**
     * Package-private so SetGameConfigAction can assign it; null until the first put has been
     * subscribed.
     */
    GameConfig gameConfig;

    public static final GameConfig access$getGameConfig$p(InMemoryGameConfigRepository repository) {
        return repository.gameConfig;
    }

    @Override
    public Maybe<GameConfig> find() {
        // Read into a local once, so the null check and the emitted value use the same reference.
        GameConfig currentGameConfig = this.gameConfig;
        if (currentGameConfig != null) {
            return Maybe.just(currentGameConfig);
        }

        return Maybe.empty();
    }

    @Override
    public Completable put(GameConfig gameConfig) {
        // Calling put without subscribing leaves the stored config unchanged.
        return Completable.fromAction(new SetGameConfigAction(this, gameConfig));
    }

    // Stores the value when the returned Completable runs.
    static final class SetGameConfigAction implements Action {
        private final InMemoryGameConfigRepository repository;
        private final GameConfig gameConfig;

        SetGameConfigAction(InMemoryGameConfigRepository repository, GameConfig gameConfig) {
            this.repository = repository;
            this.gameConfig = gameConfig;
        }

        @Override
        public void run() {
            repository.gameConfig = gameConfig;
        }
    }
}
