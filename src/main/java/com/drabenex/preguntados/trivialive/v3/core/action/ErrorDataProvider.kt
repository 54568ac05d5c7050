package com.drabenex.preguntados.trivialive.v3.core.action

import com.drabenex.preguntados.trivialive.v3.core.domain.Game

import k.a.l0.n_2

/**
 * Ignores the game and returns the error data it was built with.
 */
internal class ErrorDataProvider(private val errorData: FindGameError.ErrorData) : n_2<Game, FindGameError.ErrorData> {

    override fun apply(game: Game): FindGameError.ErrorData {
        return errorData
    }

}
