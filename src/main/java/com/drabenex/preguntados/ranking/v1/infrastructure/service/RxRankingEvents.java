/*
 * Broadcasts ranking events of type T through an RxJava PublishSubject: notify pushes an event to
 * the current subscribers, and observe exposes the stream.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.service;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingEvent;
import com.drabenex.preguntados.ranking.v1.core.service.RankingEvents;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class RxRankingEvents<T extends RankingEvent>
        implements RankingEvents<T> {

    private final PublishSubject<T> publishSubject;

    public RxRankingEvents() {
        PublishSubject<T> subject = PublishSubject.create();
        this.publishSubject = subject;
    }

    @Override
    public void notify(T event) {
        this.publishSubject.onNext(event);
    }

    @Override
    public Observable<T> observe() {
        // A PublishSubject replays nothing, so an observer receives only events notified after it
        // subscribes.
        return this.publishSubject;
    }
}
