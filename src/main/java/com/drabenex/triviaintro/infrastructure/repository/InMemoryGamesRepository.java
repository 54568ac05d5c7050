package com.drabenex.triviaintro.infrastructure.repository;

import com.drabenex.triviaintro.domain.model.Game;

/**
 * Keeps the created game for the life of the process; null until one is set.
 */
public final class InMemoryGamesRepository {

    private Game game;

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }
}
