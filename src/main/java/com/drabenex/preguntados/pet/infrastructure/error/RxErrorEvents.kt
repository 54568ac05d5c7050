/*
 * Broadcasts errors through a PublishSubject: notify pushes each Error only to those subscribed
 * through observe at that moment, because the subject replays nothing to later subscribers.
 */
package com.drabenex.preguntados.pet.infrastructure.error

import com.drabenex.preguntados.pet.error.domain.Error
import com.drabenex.preguntados.pet.error.service.ErrorEvents
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class RxErrorEvents : ErrorEvents {

    private val subject: PublishSubject<Error> = PublishSubject.create<Error>()

    override fun notify(error: Error) {
        subject.onNext(error)
    }

    override fun observe(): Observable<Error> = subject

}
