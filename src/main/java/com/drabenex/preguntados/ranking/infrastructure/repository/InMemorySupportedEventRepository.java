/*
 * Keeps the supported ranking events in memory. It starts from an empty list, so findAll returns
 * an empty list rather than null before the first put.
 */
package com.drabenex.preguntados.ranking.infrastructure.repository;

import com.drabenex.preguntados.ranking.core.domain.event.RankingEvent;
import com.drabenex.preguntados.ranking.core.repository.SupportedEventRepository;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InMemorySupportedEventRepository implements SupportedEventRepository {
    private List<RankingEvent> events = CollectionsKt.emptyList();

    @Override
    public List<RankingEvent> findAll() {
        return this.events;
    }

    @Override
    public void put(List<RankingEvent> supportedEvents) {
        Intrinsics.checkParameterIsNotNull(supportedEvents, "supportedEvents");
        // Replaces the whole list and keeps the caller's list as given.
        this.events = supportedEvents;
    }
}
