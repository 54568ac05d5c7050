/*
 * Keeps a single Game in memory. put replaces the stored game, find returns it or null, and clean
 * drops it back to null.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.repository

import com.drabenex.preguntados.tugofwar.v1.core.domain.Game
import com.drabenex.preguntados.tugofwar.v1.core.repository.GameRepository

class InMemoryGameRepository : GameRepository {

    private var game: Game? = null

    override fun clean() {
        this.game = null
    }

    override fun find(): Game? = game

    override fun put(game: Game) {
        this.game = game
    }
}
