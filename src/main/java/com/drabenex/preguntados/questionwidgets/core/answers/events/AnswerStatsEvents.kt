package com.drabenex.preguntados.questionwidgets.core.answers.events

import com.drabenex.preguntados.questionwidgets.core.answers.AnswerStat
import ht.u_2

interface AnswerStatsEvents {

    /**
     * The whole list travels as one event; an empty list is allowed.
     */
    fun notify(stats: List<AnswerStat>)

    fun observe(): u_2<List<AnswerStat>>
}
