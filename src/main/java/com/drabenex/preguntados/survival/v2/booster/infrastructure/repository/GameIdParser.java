/*
 * Callable that parses a game id string to a long, mapping any parse failure to
 * GameIdNotFoundException.
 */
package com.drabenex.preguntados.survival.v2.booster.infrastructure.repository;

import com.drabenex.preguntados.survival.v2.booster.core.repository.GameIdNotFoundException;

import java.util.concurrent.Callable;

final class GameIdParser implements Callable<Long> {

    final String gameId;

    @Override
    public Long call() {
        try {
            return Long.parseLong(gameId);
        } catch (Exception ex) {
            throw new GameIdNotFoundException();
        }
    }

    GameIdParser(String gameId) {
        this.gameId = gameId;
    }
}
