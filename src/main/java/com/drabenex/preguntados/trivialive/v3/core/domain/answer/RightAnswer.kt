/*
 * Scores CORRECT whenever isForRound(round) holds, ignoring the answer id; otherwise TIME_OUT.
 */
package com.drabenex.preguntados.trivialive.v3.core.domain.answer

data class RightAnswer(private val round: Long) : UserAnswer(round) {

    override fun getResult(round: Long, id: Int) =
        if (isForRound(round)) Result.CORRECT else Result.TIME_OUT
}
