package com.drabenex.preguntados.classic.game.core.repository;

import com.drabenex.preguntados.datasource.dto.GameDTO;

import f.b.a0;

import java.util.List;

/**
 * Storage for GameDTO records: listing them all and writing one back.
 */
public interface GamesRepository {

    a0<List<GameDTO>> findAll();

    void updateGame(GameDTO game);
}
