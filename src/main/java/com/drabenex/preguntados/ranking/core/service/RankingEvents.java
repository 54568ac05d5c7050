/*
 * Declares a typed ranking event channel, where observe() yields an Observable of events of type T
 * and notify(event) takes one event of that type.
 */
package com.drabenex.preguntados.ranking.core.service;

import com.drabenex.preguntados.ranking.core.domain.event.RankingEvent;

import io.reactivex.Observable;

public interface RankingEvents<T extends RankingEvent> {

    Observable<T> observe();

    void notify(T event);
}
