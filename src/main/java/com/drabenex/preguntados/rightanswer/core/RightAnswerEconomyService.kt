/*
 * Contract for crediting, spending, overwriting and reading the right-answer balance; the changes
 * return b_2 and the read returns d0_2 of RightAnswer.
 */
package com.drabenex.preguntados.rightanswer.core

import com.drabenex.preguntados.economy.core.domain.model.RightAnswer
import ht.b_2
import ht.d0_2

interface RightAnswerEconomyService {

    fun credit(rightAnswer: RightAnswer): b_2

    fun consume(amount: Long, gameplay: String, trigger: String): b_2

    fun update(rightAnswer: RightAnswer): b_2

    fun get(): d0_2<RightAnswer>

}
