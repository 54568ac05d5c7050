/*
 * Declares the contract for loading all games as a list and for saving changes to a single game.
 */
package com.drabenex.preguntados.classic.game.core.repository

import com.drabenex.preguntados.datasource.dto.GameDTO
import ht.d0_2

interface GamesRepository {
    fun findAll(): d0_2<List<GameDTO>>
    fun updateGame(game: GameDTO)
}
