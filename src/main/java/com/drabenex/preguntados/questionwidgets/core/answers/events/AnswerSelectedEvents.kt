package com.drabenex.preguntados.questionwidgets.core.answers.events

import com.drabenex.preguntados.questionwidgets.core.answers.Answer
import ht.u_2

/**
 * Selections go in through notify and come out through observe.
 */
interface AnswerSelectedEvents {

    fun notify(answer: Answer)

    fun observe(): u_2<Answer>
}
