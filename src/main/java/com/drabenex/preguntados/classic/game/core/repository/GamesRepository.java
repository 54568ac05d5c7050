/*
 * Declares a store of game records that lists every game asynchronously as a Single and updates
 * one game.
 */
package com.drabenex.preguntados.classic.game.core.repository;

import com.drabenex.preguntados.datasource.dto.GameDTO;

import io.reactivex.Single;

import java.util.List;

public interface GamesRepository {

    Single<List<GameDTO>> findAll();

    void updateGame(GameDTO game);
}
