package com.drabenex.preguntados.trivialive.v3.ranking.core.action;

import com.drabenex.preguntados.trivialive.v3.ranking.core.domain.Ranking;
import com.drabenex.preguntados.trivialive.v3.ranking.core.repository.RankingRepository;

import k.a.m_2;

/**
 * Use case with no logic of its own; invoke() returns whatever the repository's findRanking()
 * returns.
 */
public final class FindRanking {
    private final RankingRepository repository;

    public FindRanking(RankingRepository repository) {
        this.repository = repository;
    }

    public final m_2<Ranking> invoke() {
        return this.repository.findRanking();
    }

}
