/*
 * Adapts an in-memory game holder to the reactive GamesRepository and reports a missing game as a
 * GameNotLoaded error.
 */
package com.drabenex.triviaintro.infrastructure.repository;

import com.drabenex.triviaintro.domain.exception.GameNotLoaded;
import com.drabenex.triviaintro.domain.model.Game;
import com.drabenex.triviaintro.domain.repository.GamesRepository;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class CachedGamesRepository implements GamesRepository {
    private final InMemoryGamesRepository inMemoryGamesRepository;

    public CachedGamesRepository(InMemoryGamesRepository inMemoryGamesRepository) {
        Intrinsics.checkParameterIsNotNull(inMemoryGamesRepository, "inMemoryGamesRepository");
        this.inMemoryGamesRepository = inMemoryGamesRepository;
    }

    @Override
    public Single<Game> getGame() {
        Single<Game> single;
        Game game = inMemoryGamesRepository.getGame();
        if (game != null) {
            single = Single.just(game);
            if (single != null) {
                return single;
            }
        }
        single = Single.error(new GameNotLoaded());
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.error(GameNotLoaded())");
        return single;
    }

    @Override
    public Completable save(final Game game) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        Completable completable = Completable.fromRunnable(new Runnable() {
            @Override
            public final void run() {
                inMemoryGamesRepository.setGame(game);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromRunnable\u2026ory.game = game\n        }");
        return completable;
    }
}
