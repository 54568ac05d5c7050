/*
 * Returns the stored ranking from the repository synchronously. Other actions check the result for
 * null.
 */
package com.drabenex.preguntados.ranking.v2.core.action;

import com.drabenex.preguntados.ranking.v2.core.domain.Ranking;
import com.drabenex.preguntados.ranking.v2.core.repository.RankingRepository;

public final class FindRanking {

    private final RankingRepository rankingRepository;

    public FindRanking(RankingRepository rankingRepository) {
        this.rankingRepository = rankingRepository;
    }

    public final Ranking invoke() {
        return rankingRepository.find();
    }
}
