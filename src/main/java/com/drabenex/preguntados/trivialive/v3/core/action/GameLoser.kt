/*
 * Marks the given game lost in place and returns that same instance for chaining.
 */
package com.drabenex.preguntados.trivialive.v3.core.action

import com.drabenex.preguntados.trivialive.v3.core.domain.Game
import io.reactivex.functions.Function

internal object GameLoser : Function<Game, Game> {

    override fun apply(game: Game): Game {
        game.lostGame()
        return game
    }
}
