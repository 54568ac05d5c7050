/*
 * Returns the ranking held by the repository synchronously, with no remote call. The result can be
 * null when nothing is stored, as the null checks in CollectReward and ShowEndSeason expect.
 */
package com.drabenex.preguntados.ranking.v1.core.action;

import com.drabenex.preguntados.ranking.v1.core.domain.Ranking;
import com.drabenex.preguntados.ranking.v1.core.repository.RankingRepository;

import kotlin.jvm.internal.Intrinsics;

public final class FindRanking {

    private final RankingRepository rankingRepository;

    public FindRanking(RankingRepository rankingRepository) {
        Intrinsics.checkParameterIsNotNull(rankingRepository, "rankingRepository");
        this.rankingRepository = rankingRepository;
    }

    public final Ranking invoke() {
        return rankingRepository.find();
    }
}
