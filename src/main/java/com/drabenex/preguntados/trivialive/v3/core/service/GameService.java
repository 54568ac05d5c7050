/*
 * Joins a game by id or leaves the current one.
 */
package com.drabenex.preguntados.trivialive.v3.core.service;

import io.reactivex.Completable;

public interface GameService {
    Completable joinGame(long gameId);

    Completable leaveGame();
}
