/*
 * Keeps the current game in memory for reactive callers. find yields it in a Maybe, empty while
 * nothing is stored, and put defers the assignment until subscription.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.repository;

import com.drabenex.preguntados.survival.v1.core.domain.Game;
import com.drabenex.preguntados.survival.v1.core.repository.GameRepository;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.functions.Action;

public final class InMemoryGameRepository implements GameRepository {
    /**
     * Package-private so SetGameAction can write it; null means no game has been stored.
     */
    Game game;

    public static final Game access$getGame$p(InMemoryGameRepository repository) {
        return repository.game;
    }

    @Override
    public Maybe<Game> find() {
        Game currentGame = this.game;
        // Tested through a local copy, so the value checked is the one emitted.
        if (currentGame != null) {
            return Maybe.just(currentGame);
        }

        return Maybe.empty();
    }

    @Override
    public Completable put(Game game) {
        // Each subscription to the returned Completable stores the same game again.
        return Completable.fromAction(new SetGameAction(this, game));
    }

    // Stores the value when the returned Completable runs.
    static final class SetGameAction implements Action {
        private final InMemoryGameRepository repository;
        private final Game game;

        SetGameAction(InMemoryGameRepository repository, Game game) {
            this.repository = repository;
            this.game = game;
        }

        @Override
        public void run() {
            repository.game = game;
        }
    }
}
