/*
 * Supplies an RxJava Function that reduces a RightAnswer to its quantity, which
 * GetRightAnswerBalance uses as the balance.
 */
package com.drabenex.preguntados.rightanswer.minishop.core.actions

import com.drabenex.preguntados.economy.core.domain.model.RightAnswer
import io.reactivex.rxjava3.functions.Function

object RightAnswerBalanceMapper : Function<RightAnswer, Long> {

    override fun apply(rightAnswer: RightAnswer): Long = rightAnswer.quantity
}
