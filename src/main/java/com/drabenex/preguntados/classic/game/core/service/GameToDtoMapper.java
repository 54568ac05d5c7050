package com.drabenex.preguntados.classic.game.core.service;

import com.drabenex.preguntados.datasource.dto.GameDTO;

import io.reactivex.functions.Function;

/**
 * Each stored game already is the GameDTO that the next-game search hands out.
 */
final class GameToDtoMapper implements Function<GameDTO, GameDTO> {
    static final GameToDtoMapper INSTANCE = new GameToDtoMapper();

    private GameToDtoMapper() {
    }

    @Override
    public GameDTO apply(GameDTO game) {
        return game;
    }
}
