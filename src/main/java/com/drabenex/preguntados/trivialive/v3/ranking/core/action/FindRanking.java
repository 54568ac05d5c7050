/*
 * Use case that returns the ranking by delegating to the injected RankingRepository. invoke adds
 * no filtering or mapping, so the Maybe it returns completes, errors or emits exactly as the
 * repository's does.
 */
package com.drabenex.preguntados.trivialive.v3.ranking.core.action;

import com.drabenex.preguntados.trivialive.v3.ranking.core.domain.Ranking;
import com.drabenex.preguntados.trivialive.v3.ranking.core.repository.RankingRepository;

import io.reactivex.Maybe;

public final class FindRanking {
    private final RankingRepository repository;

    public FindRanking(RankingRepository repository) {
        this.repository = repository;
    }

    public final Maybe<Ranking> invoke() {
        return this.repository.findRanking();
    }

}
