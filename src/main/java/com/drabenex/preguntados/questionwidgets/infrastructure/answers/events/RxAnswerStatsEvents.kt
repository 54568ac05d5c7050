package com.drabenex.preguntados.questionwidgets.infrastructure.answers.events

import com.drabenex.preguntados.questionwidgets.core.answers.AnswerStat
import com.drabenex.preguntados.questionwidgets.core.answers.events.AnswerStatsEvents
import ht.u_2
import ju.d

/**
 * The whole stats list travels as one event; observers get the list as passed, not item by item.
 */
class RxAnswerStatsEvents : AnswerStatsEvents {

    private val subject: d<List<AnswerStat>> = d.c()

    override fun notify(stats: List<AnswerStat>) {
        subject.onNext(stats)
    }

    override fun observe(): u_2<List<AnswerStat>> {
        return subject
    }
}
