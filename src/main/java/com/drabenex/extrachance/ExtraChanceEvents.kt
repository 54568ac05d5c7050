/*
 * Event bus for the feature: notify pushes events into a PublishSubject and observe exposes that
 * subject, so subscribers get only events sent after they subscribe.
 */
package com.drabenex.extrachance

import com.drabenex.extrachance.core.domain.event.ExtraChanceEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class ExtraChanceEvents {
    private val subject = PublishSubject.create<ExtraChanceEvent>()

    internal fun notify(event: ExtraChanceEvent) {
        subject.onNext(event)
    }

    fun observe(): Observable<ExtraChanceEvent> =
        subject
}
