/*
 * Keeps the supported ranking-points events in memory as one list, which put replaces as a whole
 * and clean resets.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.repository;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v1.core.repository.RankingPointsEventsRepository;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InMemorySupportedRankingPointsEventRepository implements
        RankingPointsEventsRepository {
    /**
     * Starts as an empty list, so findAll returns an empty list rather than null before any put.
     * put keeps the caller's list reference as given.
     */
    private List<RankingPointsEvent> supportedEvents = CollectionsKt.emptyList();

    @Override
    public void clean() {
        supportedEvents = CollectionsKt.emptyList();
    }

    @Override
    public List<RankingPointsEvent> findAll() {
        return supportedEvents;
    }

    @Override
    public void put(List<RankingPointsEvent> supportedEvents) {
        this.supportedEvents = supportedEvents;
    }
}
