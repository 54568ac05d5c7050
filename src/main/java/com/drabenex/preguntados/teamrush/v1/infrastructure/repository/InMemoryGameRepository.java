/*
 * Stores the current Game in one field. find returns null before the first put and after clean,
 * and each put replaces the previous game.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.repository;

import com.drabenex.preguntados.teamrush.v1.core.domain.Game;
import com.drabenex.preguntados.teamrush.v1.core.repository.GameRepository;

public final class InMemoryGameRepository implements GameRepository {
    private Game game;

    @Override
    public void clean() {
        this.game = null;
    }

    @Override
    public Game find() {
        return this.game;
    }

    @Override
    public void put(Game game) {
        this.game = game;
    }
}
