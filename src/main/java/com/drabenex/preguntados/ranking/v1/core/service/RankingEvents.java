package com.drabenex.preguntados.ranking.v1.core.service;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingEvent;

import e.b.r;

/**
 * Typed channel: notify publishes a T, observe returns an r of T.
 */
public interface RankingEvents<T extends RankingEvent> {

  r<T> observe();

  void notify(T event);
}
