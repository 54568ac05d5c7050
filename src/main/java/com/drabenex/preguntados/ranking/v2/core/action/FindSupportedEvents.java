/*
 * Returns, synchronously, whatever list of ranking-points events the repository provides, with no
 * filtering or error handling added.
 */
package com.drabenex.preguntados.ranking.v2.core.action;

import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v2.core.repository.RankingPointsEventsRepository;

import java.util.List;

public final class FindSupportedEvents {

    private final RankingPointsEventsRepository supportRankingPointsRepository;

    public FindSupportedEvents(RankingPointsEventsRepository supportRankingPointsRepository) {
        this.supportRankingPointsRepository = supportRankingPointsRepository;
    }

    public final List<RankingPointsEvent> invoke() {
        return supportRankingPointsRepository.findAll();
    }
}
