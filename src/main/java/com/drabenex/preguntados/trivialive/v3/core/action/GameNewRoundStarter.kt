/*
 * Calls startNewRound on the given game, mutating it, and returns the same instance for further
 * mapping.
 */
package com.drabenex.preguntados.trivialive.v3.core.action

import com.drabenex.preguntados.trivialive.v3.core.domain.Game
import io.reactivex.functions.Function

internal object GameNewRoundStarter : Function<Game, Game> {

    override fun apply(game: Game): Game {
        game.startNewRound()
        return game
    }
}
