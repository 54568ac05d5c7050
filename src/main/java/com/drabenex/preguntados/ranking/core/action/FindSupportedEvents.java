/*
 * Lists every ranking points event that RankingPointsEventsRepository returns. The list comes
 * straight from the repository, so nothing is filtered or copied here.
 */
package com.drabenex.preguntados.ranking.core.action;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.core.repository.RankingPointsEventsRepository;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FindSupportedEvents {

    private final RankingPointsEventsRepository supportRankingPointsRepository;

    public final List<RankingPointsEvent> invoke() {
        // Returns whatever findAll gives, including an empty list.
        return this.supportRankingPointsRepository.findAll();
    }

    public FindSupportedEvents(RankingPointsEventsRepository supportRankingPointsRepository) {
        Intrinsics.checkParameterIsNotNull(supportRankingPointsRepository, "supportRankingPointsRepository");
        this.supportRankingPointsRepository = supportRankingPointsRepository;
    }
}
