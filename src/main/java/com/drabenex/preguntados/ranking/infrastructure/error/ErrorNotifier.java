/*
 * Broadcasts error codes to whoever subscribes through observe(). notify pushes a code, and clear
 * starts a fresh stream.
 */
package com.drabenex.preguntados.ranking.infrastructure.error;

import com.drabenex.preguntados.ranking.infrastructure.ErrorCode;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class ErrorNotifier {

    /**
     * Not final because clear() swaps it. A PublishSubject does not replay, so codes sent before a
     * subscription are lost to it.
     */
    private PublishSubject<ErrorCode> errorSubject = createErrorSubject();

    private final PublishSubject<ErrorCode> createErrorSubject() {
        return PublishSubject.create();
    }

    /**
     * Existing subscribers stay on the old subject and get nothing more. They must call observe()
     * again.
     */
    public final void clear() {
        this.errorSubject = createErrorSubject();
    }

    public final void notify(ErrorCode errorCode) {
        this.errorSubject.onNext(errorCode);
    }

    public final Observable<ErrorCode> observe() {
        return this.errorSubject;
    }

}
