package com.drabenex.preguntados.rightanswer.minishop.core.actions

import com.drabenex.preguntados.economy.core.domain.model.RightAnswer
import lt.o_2

/**
 * Stateless, so this single object is shared by every call.
 */
object RightAnswerBalanceMapper : o_2<RightAnswer, Long> {

    override fun apply(rightAnswer: RightAnswer): Long = rightAnswer.quantity
}
