package com.drabenex.preguntados.trivialive.v2.core.domain

import java.io.Serializable

/**
 * How a live game of trivia live v2 ended for the player: whether the game is over for the player, or the code of the
 * error that ended it.
 */
data class AnswerResult(override val isGameOver: Boolean, override val errorCode: Long? = null) : Serializable,
        com.drabenex.preguntados.trivialive.v2.core.game.AnswerResult {
    fun hasError(): Boolean = errorCode != null
}
