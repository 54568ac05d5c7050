/*
 * Holds the current game: save stores it, getGame returns it as a Single.
 */
package com.drabenex.triviaintro.domain.repository;

import com.drabenex.triviaintro.domain.model.Game;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface GamesRepository {
    Single<Game> getGame();

    Completable save(Game game);
}
