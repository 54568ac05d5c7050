/*
 * Generic ranking event channel: observe returns an RxJava Observable stream, notify publishes one
 * event.
 */
package com.drabenex.preguntados.ranking.v1.core.service;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingEvent;

import io.reactivex.Observable;

public interface RankingEvents<T extends RankingEvent> {

  Observable<T> observe();

  void notify(T event);
}
