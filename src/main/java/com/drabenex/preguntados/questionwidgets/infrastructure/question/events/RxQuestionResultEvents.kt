package com.drabenex.preguntados.questionwidgets.infrastructure.question.events

import com.drabenex.preguntados.questionwidgets.core.question.QuestionResult
import com.drabenex.preguntados.questionwidgets.core.question.events.QuestionResultEvents
import ht.u_2
import ju.d

/**
 * Each instance has its own subject, so results reach only observers of that same instance.
 */
class RxQuestionResultEvents : QuestionResultEvents {

    private val subject: d<QuestionResult> = d.c()

    override fun notify(result: QuestionResult) {
        subject.onNext(result)
    }

    override fun observe(): u_2<QuestionResult> {
        return subject
    }
}
