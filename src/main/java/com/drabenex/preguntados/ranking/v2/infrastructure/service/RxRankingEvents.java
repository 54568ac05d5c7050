/*
 * In-memory event bus for ranking events, backed by an RxJava PublishSubject. notify pushes an
 * event to every current subscriber, and observe exposes the subject as an Observable.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service;

import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingEvent;
import com.drabenex.preguntados.ranking.v2.core.service.RankingEvents;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class RxRankingEvents implements RankingEvents {

    private final PublishSubject<RankingEvent> publishSubject;

    public RxRankingEvents() {
        PublishSubject<RankingEvent> subject =
                PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<RankingEvent>()");
        this.publishSubject = subject;
    }

    @Override
    public void notify(RankingEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.publishSubject.onNext(event);
    }

    @Override
    public Observable<RankingEvent> observe() {
        // Subscribers receive only events notified after they subscribe; a PublishSubject replays
        // nothing.
        return this.publishSubject;
    }
}
