/*
 * Reads the ranking last put in the ranking repository, such as the one FindRankingStatus stores,
 * and returns it unchanged without a service call.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.action;

import com.drabenex.preguntados.survival.v2.ranking.core.domain.Ranking;
import com.drabenex.preguntados.survival.v2.ranking.core.repository.RankingRepository;

public final class FindRanking {

    private final RankingRepository rankingRepository;

    public FindRanking(RankingRepository rankingRepository) {
        this.rankingRepository = rankingRepository;
    }

    public final Ranking invoke() {
        return rankingRepository.find();
    }
}
