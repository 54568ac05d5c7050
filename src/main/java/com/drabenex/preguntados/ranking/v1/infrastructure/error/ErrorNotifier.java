/*
 * Broadcasts ErrorCode values to subscribers through an RxJava PublishSubject. It delivers only
 * codes emitted after a subscription and replays nothing to late subscribers.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.error;

import com.drabenex.preguntados.ranking.v1.infrastructure.ErrorCode;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class ErrorNotifier {
    private PublishSubject<ErrorCode> errorSubject = createErrorSubject();

    private final PublishSubject<ErrorCode> createErrorSubject() {
        return PublishSubject.create();
    }

    /**
     * Replaces the subject; observers of the previous one receive no further codes and are not
     * completed, so they must call observe() again.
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
