/*
 * Relays feedback events to observers through one hot publish subject, so subscribers get only
 * events notified after they subscribe and no earlier ones.
 */
package com.drabenex.preguntados.questionwidgets.infrastructure.question.result

import com.drabenex.preguntados.questionwidgets.core.question.result.FeedbackEvent
import com.drabenex.preguntados.questionwidgets.core.question.result.FeedbackEvents
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class RxFeedbackEvents : FeedbackEvents {

    private val subject: PublishSubject<FeedbackEvent> = PublishSubject.create()

    override fun notify(event: FeedbackEvent) {
        subject.onNext(event)
    }

    /**
     * Every call returns the same shared subject, so all observers see each later event.
     */
    override fun observe(): Observable<FeedbackEvent> = subject
}
