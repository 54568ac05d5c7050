/*
 * Checks whether the stored ranking has finished according to the clock service, and returns a
 * boxed Boolean.
 */
package com.drabenex.preguntados.ranking.v2.core.action;

import com.drabenex.preguntados.ranking.v2.clock.ClockService;
import com.drabenex.preguntados.ranking.v2.core.domain.Ranking;
import com.drabenex.preguntados.ranking.v2.core.repository.RankingRepository;

public final class VerifyRankingExpired {

    private final RankingRepository rankingRepository;
    private final ClockService clockService;

    public VerifyRankingExpired(RankingRepository rankingRepository, ClockService clockService) {
        this.rankingRepository = rankingRepository;
        this.clockService = clockService;
    }

    public final Boolean invoke() {
        Ranking ranking = rankingRepository.find();
        if (ranking != null) {
            // The ranking receives the service itself rather than a clock, and it chooses its own
            // time source.
            return Boolean.valueOf(ranking.isRankingFinished(clockService));
        }
        // Returns null rather than false when no ranking is stored, so callers must handle three
        // outcomes.
        return null;
    }
}
