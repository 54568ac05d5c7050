/*
 * Scores a chosen answer: the wrong round gives TIME_OUT whatever the id; the right round gives
 * CORRECT if the ids match, else INCORRECT.
 */
package com.drabenex.preguntados.trivialive.v3.core.domain.answer

data class SelectedAnswer(val id: Int, private val round: Long) : UserAnswer(round) {

    override fun getResult(round: Long, answerId: Int) = when {
        id == answerId && isForRound(round) -> Result.CORRECT
        !isForRound(round) -> Result.TIME_OUT
        else -> Result.INCORRECT
    }
}
