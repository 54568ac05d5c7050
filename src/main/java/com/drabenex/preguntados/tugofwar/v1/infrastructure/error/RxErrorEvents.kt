/*
 * Publishes Error values to every current subscriber of observe. A PublishSubject replays nothing,
 * so an error notified before anyone subscribes is lost to later subscribers.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.error

import com.drabenex.preguntados.tugofwar.v1.error.domain.Error
import com.drabenex.preguntados.tugofwar.v1.error.service.ErrorEvents
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class RxErrorEvents : ErrorEvents {

    private val errorPublishSubject: PublishSubject<Error> = PublishSubject.create()

    override fun notify(error: Error) {
        errorPublishSubject.onNext(error)
    }

    override fun observe(): Observable<Error> {
        // The subject itself is returned, typed as Observable, so callers can subscribe to it but
        // cannot push into it through this method.
        return errorPublishSubject
    }
}
