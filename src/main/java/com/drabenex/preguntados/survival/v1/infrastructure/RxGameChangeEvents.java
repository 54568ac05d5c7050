/*
 * Implements GameChangeEvents on top of an RxJava PublishSubject. notify pushes each event into
 * the subject, and observe hands out that same subject, so every subscriber shares one live
 * stream.
 */
package com.drabenex.preguntados.survival.v1.infrastructure;

import com.drabenex.preguntados.survival.v1.core.domain.GameChangeEvent;
import com.drabenex.preguntados.survival.v1.core.service.GameChangeEvents;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class RxGameChangeEvents implements GameChangeEvents {
    private final PublishSubject<GameChangeEvent> changeEvents;

    public RxGameChangeEvents() {
        // PublishSubject replays nothing. A subscriber gets only the events emitted after it
        // subscribes, so anything notified before observe is subscribed is lost for that
        // subscriber.
        PublishSubject<GameChangeEvent> subject = PublishSubject.create();
        changeEvents = subject;
    }

    @Override
    public void notify(GameChangeEvent gameChangeEvent) {
        changeEvents.onNext(gameChangeEvent);
    }

    @Override
    public Observable<GameChangeEvent> observe() {
        // Returns the subject itself rather than a new stream per call.
        return this.changeEvents;
    }
}
