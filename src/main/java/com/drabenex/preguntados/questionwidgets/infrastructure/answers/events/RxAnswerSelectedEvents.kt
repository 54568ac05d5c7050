package com.drabenex.preguntados.questionwidgets.infrastructure.answers.events

import com.drabenex.preguntados.questionwidgets.core.answers.Answer
import com.drabenex.preguntados.questionwidgets.core.answers.events.AnswerSelectedEvents
import ht.u_2
import ju.d

/**
 * observe hands out the same subject that notify feeds, so a new instance means a separate stream.
 */
class RxAnswerSelectedEvents : AnswerSelectedEvents {

    private val subject: d<Answer> = d.c()

    override fun notify(answer: Answer) {
        subject.onNext(answer)
    }

    override fun observe(): u_2<Answer> {
        return subject
    }
}
