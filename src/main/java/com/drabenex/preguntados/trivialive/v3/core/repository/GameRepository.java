/*
 * Keeps the current Game: find emits it, put stores it, remove clears it.
 */
package com.drabenex.preguntados.trivialive.v3.core.repository;

import com.drabenex.preguntados.trivialive.v3.core.domain.Game;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface GameRepository {
    Single<Game> find();

    Completable put(Game game);

    Completable remove();
}
