/*
 * Implements RankingPointsEvents with a PublishSubject, so notify pushes each event straight to
 * the current subscribers of observe.
 */
package com.drabenex.preguntados.ranking.infrastructure.service;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.core.service.RankingPointsEvents;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class RxRankingPointsEvents implements RankingPointsEvents {
    private final PublishSubject<RankingPointsEvent> subject;

    public RxRankingPointsEvents() {
        PublishSubject<RankingPointsEvent> publishSubject = PublishSubject.create();
        this.subject = publishSubject;
    }

    @Override
    public void notify(RankingPointsEvent rankingPointsEvent) {
        this.subject.onNext(rankingPointsEvent);
    }

    @Override
    public Observable<RankingPointsEvent> observe() {
        return this.subject;
    }

}
