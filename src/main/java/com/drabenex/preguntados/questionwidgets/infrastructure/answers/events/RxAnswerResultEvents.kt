/*
 * Implements AnswerResultEvents over one RxJava PublishSubject. notify pushes each AnswerResult to
 * the subscribers attached at that moment, and observe returns that same subject, so results sent
 * before a subscription are never replayed to it.
 */
package com.drabenex.preguntados.questionwidgets.infrastructure.answers.events

import com.drabenex.preguntados.questionwidgets.core.answers.AnswerResult
import com.drabenex.preguntados.questionwidgets.core.answers.events.AnswerResultEvents
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class RxAnswerResultEvents : AnswerResultEvents {

    private val subject: PublishSubject<AnswerResult> = PublishSubject.create()

    override fun notify(answerResult: AnswerResult) {
        subject.onNext(answerResult)
    }

    override fun observe(): Observable<AnswerResult> {
        return subject
    }
}
