/*
 * Declares notify, which takes a whole list of AnswerStat, and observe, which returns an RxJava
 * Observable of such lists.
 */
package com.drabenex.preguntados.questionwidgets.core.answers.events

import com.drabenex.preguntados.questionwidgets.core.answers.AnswerStat
import io.reactivex.rxjava3.core.Observable

interface AnswerStatsEvents {

    fun notify(stats: List<AnswerStat>)

    fun observe(): Observable<List<AnswerStat>>
}
