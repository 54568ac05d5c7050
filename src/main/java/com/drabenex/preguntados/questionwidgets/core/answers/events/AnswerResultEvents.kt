package com.drabenex.preguntados.questionwidgets.core.answers.events

import com.drabenex.preguntados.questionwidgets.core.answers.AnswerResult
import ht.u_2

/**
 * Results go in through notify and come out through the stream observe returns.
 */
interface AnswerResultEvents {

    fun notify(result: AnswerResult)

    fun observe(): u_2<AnswerResult>
}
