package com.drabenex.preguntados.questionwidgets.core.question.events

import com.drabenex.preguntados.questionwidgets.core.question.QuestionResult
import ht.u_2

/**
 * Question results pass from notify callers to observers of observe().
 */
interface QuestionResultEvents {

    fun notify(result: QuestionResult)

    fun observe(): u_2<QuestionResult>
}
