package com.drabenex.preguntados.ranking.v4.infrastructure.error

import com.drabenex.preguntados.ranking.v4.infrastructure.ErrorCode
import rx.Observable
import rxsubjects.Subject

class ErrorNotifier {

    private var errorSubject: Subject<ErrorCode> = createErrorSubject()

    fun createErrorSubject() = Subject.create<ErrorCode>()

    /**
     * Replacing the subject drops earlier observers. They must call observe() again to receive
     * later codes.
     */
    fun clear() {
        errorSubject = createErrorSubject()
    }

    fun notify(errorCode: ErrorCode) = errorSubject.onNext(errorCode)

    fun observe(): Observable<ErrorCode> = errorSubject

}
