/*
 * Keeps the supported ranking points events in memory as one list reference. put replaces it,
 * findAll hands back that same reference, and clean resets it to an empty list.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.repository;

import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v2.core.repository.RankingPointsEventsRepository;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class InMemorySupportedRankingPointsEventRepository
implements RankingPointsEventsRepository {
    /**
     * Starts empty, so findAll before any put returns an empty list rather than null.
     */
    private List<RankingPointsEvent> supportedEvents = CollectionsKt.emptyList();

    @Override
    public void clean() {
        this.supportedEvents = CollectionsKt.emptyList();
    }

    @Override
    public List<RankingPointsEvent> findAll() {
        return this.supportedEvents;
    }

    @Override
    public void put(List<RankingPointsEvent> supportedEvents) {
        // The caller's list is kept as given, so later changes to it show through findAll.
        this.supportedEvents = supportedEvents;
    }
}
