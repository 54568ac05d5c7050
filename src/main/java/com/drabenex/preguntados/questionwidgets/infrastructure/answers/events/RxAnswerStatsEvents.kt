/*
 * Broadcasts answer statistics as whole lists. Each notify emits one List of AnswerStat through a
 * PublishSubject to whoever has already subscribed via observe; a list is not split into items,
 * and nothing is buffered or replayed.
 */
package com.drabenex.preguntados.questionwidgets.infrastructure.answers.events

import com.drabenex.preguntados.questionwidgets.core.answers.AnswerStat
import com.drabenex.preguntados.questionwidgets.core.answers.events.AnswerStatsEvents
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class RxAnswerStatsEvents : AnswerStatsEvents {

    private val subject: PublishSubject<List<AnswerStat>> = PublishSubject.create()

    override fun notify(stats: List<AnswerStat>) {
        subject.onNext(stats)
    }

    override fun observe(): Observable<List<AnswerStat>> {
        return subject
    }
}
