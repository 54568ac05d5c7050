/*
 * Declares storing, reading and clearing the Game; find may return null.
 */
package com.drabenex.preguntados.tugofwar.v1.core.repository

import com.drabenex.preguntados.tugofwar.v1.core.domain.Game

interface GameRepository {
    fun put(game: Game)
    fun find(): Game?
    fun clean()
}
