/*
 * Pairs publishing through notify with subscribing through observe, which returns an RxJava
 * Observable of RankingEvent.
 */
package com.drabenex.preguntados.ranking.v2.core.service;

import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingEvent;

import io.reactivex.Observable;

public interface RankingEvents {

    Observable<RankingEvent> observe();

    void notify(RankingEvent event);
}
