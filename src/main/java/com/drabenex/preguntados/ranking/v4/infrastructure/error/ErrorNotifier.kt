/*
 * Broadcasts ErrorCodes through a PublishSubject, so only current observers receive a code and
 * codes sent before subscription are not replayed.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.error

import com.drabenex.preguntados.ranking.v4.infrastructure.ErrorCode
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

class ErrorNotifier {

    private var errorSubject: Subject<ErrorCode> = createErrorSubject()

    fun createErrorSubject(): Subject<ErrorCode> = PublishSubject.create<ErrorCode>()

    /**
     * Replaces the subject, so observers taken earlier from observe() stay on the old one and stop
     * getting codes until they call observe() again.
     */
    fun clear() {
        errorSubject = createErrorSubject()
    }

    fun notify(errorCode: ErrorCode) = errorSubject.onNext(errorCode)

    fun observe(): Observable<ErrorCode> = errorSubject

}
