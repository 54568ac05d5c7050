/*
 * Broadcasts ErrorCode values to whoever is subscribed through a PublishSubject. Codes notified
 * while nobody is subscribed are dropped.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.error;

import com.drabenex.preguntados.ranking.v2.infrastructure.ErrorCode;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class ErrorNotifier {
    private PublishSubject<ErrorCode> errorSubject = createErrorSubject();

    private final PublishSubject<ErrorCode> createErrorSubject() {
        return PublishSubject.create();
    }

    /**
     * Swaps in a new subject rather than completing the old one. Existing subscribers stay
     * attached to the old subject and stop receiving codes, so they must call observe() again
     * after clear().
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
