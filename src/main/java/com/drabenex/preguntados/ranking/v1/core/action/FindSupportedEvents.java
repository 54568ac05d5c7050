/*
 * Returns the ranking points events currently held in the events repository, synchronously and
 * with no remote fetch. The list reflects what the repository holds, such as the list written by
 * UpdateRankingPointsEvents.
 */
package com.drabenex.preguntados.ranking.v1.core.action;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v1.core.repository.RankingPointsEventsRepository;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FindSupportedEvents {
    private final RankingPointsEventsRepository supportRankingPointsRepository;

    public FindSupportedEvents(RankingPointsEventsRepository supportRankingPointsRepository) {
        Intrinsics.checkParameterIsNotNull(supportRankingPointsRepository, "supportRankingPointsRepository");
        this.supportRankingPointsRepository = supportRankingPointsRepository;
    }

    public final List<RankingPointsEvent> invoke() {
        return supportRankingPointsRepository.findAll();
    }
}
