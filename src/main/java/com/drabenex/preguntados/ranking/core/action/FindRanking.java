/*
 * Returns the ranking currently held in RankingRepository without contacting any service. The
 * result is null when nothing is stored.
 */
package com.drabenex.preguntados.ranking.core.action;

import com.drabenex.preguntados.ranking.v1.core.domain.Ranking;
import com.drabenex.preguntados.ranking.v1.core.repository.RankingRepository;

import kotlin.jvm.internal.Intrinsics;

public final class FindRanking {

    private final RankingRepository rankingRepository;

    public final Ranking invoke() {
        return this.rankingRepository.find();
    }

    public FindRanking(RankingRepository rankingRepository) {
        Intrinsics.checkParameterIsNotNull(rankingRepository, "rankingRepository");
        this.rankingRepository = rankingRepository;
    }
}
