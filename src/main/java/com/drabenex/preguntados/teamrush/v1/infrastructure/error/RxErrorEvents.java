/*
 * Relays errors from notify to subscribers of observe through one PublishSubject, so only
 * subscribers present when an error arrives receive it; nothing is buffered or replayed.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.error;

import com.drabenex.preguntados.teamrush.v1.error.domain.Error;
import com.drabenex.preguntados.teamrush.v1.error.service.ErrorEvents;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class RxErrorEvents implements ErrorEvents {
    private final PublishSubject<Error> errorPublishSubject;

    public RxErrorEvents() {
        PublishSubject<Error> publishSubject = PublishSubject.create();
        this.errorPublishSubject = publishSubject;
    }

    @Override
    public void notify(Error error) {
        // Emits synchronously to every current subscriber on the caller's thread.
        this.errorPublishSubject.onNext(error);
    }

    @Override
    public Observable<Error> observe() {
        return this.errorPublishSubject;
    }
}
