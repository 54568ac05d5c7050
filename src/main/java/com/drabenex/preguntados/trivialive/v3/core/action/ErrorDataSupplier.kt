/*
 * Maps every Game to the one ErrorData given at construction; the Game's contents are ignored.
 */
package com.drabenex.preguntados.trivialive.v3.core.action

import com.drabenex.preguntados.trivialive.v3.core.domain.Game
import io.reactivex.functions.Function

internal class ErrorDataSupplier(private val errorData: FindGameError.ErrorData) :
    Function<Game, FindGameError.ErrorData> {

    override fun apply(it: Game) = errorData
}
