/*
 * Relays selected answers through an RxJava PublishSubject. notify emits each Answer straight to
 * the current subscribers, and observe exposes the subject itself as an Observable, with no
 * buffering for later subscribers.
 */
package com.drabenex.preguntados.questionwidgets.infrastructure.answers.events

import com.drabenex.preguntados.questionwidgets.core.answers.Answer
import com.drabenex.preguntados.questionwidgets.core.answers.events.AnswerSelectedEvents
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class RxAnswerSelectedEvents : AnswerSelectedEvents {

    private val subject: PublishSubject<Answer> = PublishSubject.create()

    override fun notify(answer: Answer) {
        subject.onNext(answer)
    }

    override fun observe(): Observable<Answer> {
        return subject
    }
}
