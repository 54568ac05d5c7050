package com.drabenex.triviaintro.infrastructure.repository;

import com.drabenex.triviaintro.domain.exception.GameNotLoaded;
import com.drabenex.triviaintro.domain.model.Game;
import com.drabenex.triviaintro.domain.repository.GamesRepository;

import k.a.Completable;
import k.a.Single;

import m.f0.d.Intrinsics;

public final class CachedGamesRepository implements GamesRepository {
    private final InMemoryGamesRepository inMemoryGamesRepository;

    public CachedGamesRepository(InMemoryGamesRepository inMemoryGamesRepository) {
        Intrinsics.c(inMemoryGamesRepository, "inMemoryGamesRepository");
        this.inMemoryGamesRepository = inMemoryGamesRepository;
    }

    @Override
    public Single<Game> getGame() {
        Single<Game> single;
        Game game = inMemoryGamesRepository.getGame();
        if (game != null) {
            single = Single.B(game);
            if (single != null) {
                return single;
            }
        }
        single = Single.q(new GameNotLoaded());
        Intrinsics.b(single, "Single.error(GameNotLoaded())");
        return single;
    }

    @Override
    public Completable save(final Game game) {
        Intrinsics.c(game, "game");
        Completable completable = Completable.C(new Runnable() {
            @Override
            public final void run() {
                inMemoryGamesRepository.setGame(game);
            }
        });
        Intrinsics.b(completable, "Completable.fromRunnable\u2026ory.game = game\n        }");
        return completable;
    }
}
