package com.drabenex.preguntados.ranking.v2.infrastructure;

import com.drabenex.preguntados.ranking.v2.infrastructure.repository.InMemoryRankingRepository;

import g.f0.c.a_2;
import g.f0.d.n;

/**
 * Builds a new InMemoryRankingRepository per invoke. All of Factory's actions reach it through
 * rankingRepository$delegate.
 */
final class RankingRepositoryProvider extends n<InMemoryRankingRepository> implements a_2<InMemoryRankingRepository> {

    public static final RankingRepositoryProvider INSTANCE = new RankingRepositoryProvider();

    RankingRepositoryProvider() {
        super(0);
    }

    @Override
    public final InMemoryRankingRepository invoke() {
        return new InMemoryRankingRepository();
    }
}
