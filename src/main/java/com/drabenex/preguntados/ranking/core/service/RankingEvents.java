package com.drabenex.preguntados.ranking.core.service;

import com.drabenex.preguntados.ranking.core.domain.event.RankingEvent;

import e.b.r;

/**
 * Publish/subscribe channel for one kind of ranking event. Observers only see events that are
 * notified on the same instance.
 */
public interface RankingEvents<T extends RankingEvent> {

    r<T> observe();

    void notify(T event);
}
