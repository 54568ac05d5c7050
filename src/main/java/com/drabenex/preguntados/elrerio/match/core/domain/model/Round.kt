/*
 * One match round with its question, end time and the previous round's result.
 */
package com.drabenex.preguntados.elrerio.match.core.domain.model

import com.drabenex.preguntados.elrerio.match.core.domain.RoundResult

data class Round(val number: Int, val finishDateInMillis: Long, val question: Question, val previousRoundResult: RoundResult?) {
    /**
     * True only when number is 1.
     */
    fun isFirstRound() = number == 1
}
