/*
 * Keeps a single Ranking in memory. put overwrites the held value and clean clears it. find
 * returns the value, or null before the first put and after clean.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.repository;

import com.drabenex.preguntados.ranking.v2.core.domain.Ranking;
import com.drabenex.preguntados.ranking.v2.core.repository.RankingRepository;

public final class InMemoryRankingRepository implements RankingRepository {

    private Ranking ranking;

    @Override
    public Ranking find() {
        return ranking;
    }

    @Override
    public void put(Ranking ranking) {
        this.ranking = ranking;
    }

    @Override
    public void clean() {
        ranking = null;
    }
}
