/*
 * Keeps a single Ranking object in a field, behind the RankingRepository interface.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.repository;

import com.drabenex.preguntados.survival.v2.ranking.core.domain.Ranking;
import com.drabenex.preguntados.survival.v2.ranking.core.repository.RankingRepository;

import kotlin.jvm.internal.Intrinsics;

public final class InMemoryRankingRepository implements RankingRepository {
    private Ranking ranking;

    @Override
    public Ranking find() {
        // Returns null before the first put and after clean.
        return this.ranking;
    }

    @Override
    public void put(Ranking ranking) {
        // Null is rejected with an exception, so clearing must go through clean. A later put
        // replaces the earlier value.
        Intrinsics.checkNotNullParameter(ranking, "ranking");
        this.ranking = ranking;
    }

    @Override
    public void clean() {
        this.ranking = (Ranking) null;
    }
}
