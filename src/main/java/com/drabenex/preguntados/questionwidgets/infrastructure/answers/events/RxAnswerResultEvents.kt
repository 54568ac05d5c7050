package com.drabenex.preguntados.questionwidgets.infrastructure.answers.events

import com.drabenex.preguntados.questionwidgets.core.answers.AnswerResult
import com.drabenex.preguntados.questionwidgets.core.answers.events.AnswerResultEvents
import ht.u_2
import ju.d

/**
 * Each instance owns its own subject, so only observers of this instance see the results it is
 * given.
 */
class RxAnswerResultEvents : AnswerResultEvents {

    private val subject: d<AnswerResult> = d.c()

    override fun notify(answerResult: AnswerResult) {
        subject.onNext(answerResult)
    }

    override fun observe(): u_2<AnswerResult> {
        return subject
    }
}
