/*
 * Implements QuestionResultEvents on a PublishSubject. notify emits a QuestionResult to the
 * subscribers attached at that moment, and observe returns the subject itself, so a late
 * subscriber misses every earlier result.
 */
package com.drabenex.preguntados.questionwidgets.infrastructure.question.events

import com.drabenex.preguntados.questionwidgets.core.question.QuestionResult
import com.drabenex.preguntados.questionwidgets.core.question.events.QuestionResultEvents
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class RxQuestionResultEvents : QuestionResultEvents {

    private val subject: PublishSubject<QuestionResult> = PublishSubject.create()

    override fun notify(result: QuestionResult) {
        subject.onNext(result)
    }

    override fun observe(): Observable<QuestionResult> {
        return subject
    }
}
