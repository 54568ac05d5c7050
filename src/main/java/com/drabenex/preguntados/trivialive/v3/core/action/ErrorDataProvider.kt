/*
 * Ignores the game it receives and returns the error data fixed at construction, so a game lookup
 * can pass that error on.
 */
package com.drabenex.preguntados.trivialive.v3.core.action

import com.drabenex.preguntados.trivialive.v3.core.domain.Game

import io.reactivex.functions.Function

internal class ErrorDataProvider(private val errorData: FindGameError.ErrorData) : Function<Game, FindGameError.ErrorData> {

    override fun apply(game: Game): FindGameError.ErrorData {
        return errorData
    }

}
