/*
 * Returns the stored ranking's current league. It throws RankingNotFoundException when either the
 * ranking or its current league is missing.
 */
package com.drabenex.preguntados.ranking.v2.core.action;

import com.drabenex.preguntados.ranking.v2.core.domain.Ranking;
import com.drabenex.preguntados.ranking.v2.core.domain.exception.RankingNotFoundException;
import com.drabenex.preguntados.ranking.v2.core.domain.league.League;
import com.drabenex.preguntados.ranking.v2.core.repository.RankingRepository;

public final class FindCurrentLeague {

    private final RankingRepository rankingRepository;

    public FindCurrentLeague(RankingRepository rankingRepository) {
        this.rankingRepository = rankingRepository;
    }

    public final League invoke() {
        League currentLeague;
        Ranking ranking = rankingRepository.find();
        // The assignment inside the condition runs only when a ranking exists, so both null cases
        // lead to the same exception.
        if (ranking == null || (currentLeague = ranking.getCurrentLeague()) == null) {
            throw new RankingNotFoundException();
        }
        return currentLeague;
    }
}
