/*
 * Holds at most one Game in a field and exposes reads and writes as lazy Rx sources, so nothing
 * changes until the returned Single or Completable is subscribed. put replaces the stored game,
 * remove clears it, and find reads whatever is stored at subscription time.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.repository;

import com.drabenex.preguntados.trivialive.v3.core.domain.Game;
import com.drabenex.preguntados.trivialive.v3.core.repository.GameRepository;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;

public final class InMemoryGameRepository implements GameRepository {
    private Game game;

    @Override
    public Single<Game> find() {
        Single<Game> single = Single.fromCallable(new Callable<Game>() {
            @Override
            public final Game call() {
                Game game = InMemoryGameRepository.this.game;
                if (game != null) {
                    return game;
                }
                // An empty repository shows up as a NullPointerException error in the Single
                // rather than as an empty result, so callers must put a game first or handle that
                // error.
                throw new NullPointerException();
            }
        });
        return single;
    }

    @Override
    public Completable put(final Game game) {
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                InMemoryGameRepository.this.game = game;
            }
        });
        return completable;
    }

    @Override
    public Completable remove() {
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                InMemoryGameRepository.this.game = null;
            }
        });
        return completable;
    }
}
