package com.drabenex.preguntados.ranking.infrastructure;

import com.drabenex.preguntados.ranking.infrastructure.repository.InMemoryRankingRepository;

import f.e0.c.a_2;
import f.e0.d.n;

/**
 * A new, empty repository per invoke. Stored rankings are only shared because Factory reaches this
 * through one static delegate.
 */
final class RankingRepositoryProvider extends n<InMemoryRankingRepository> implements a_2<InMemoryRankingRepository> {
    public static final RankingRepositoryProvider INSTANCE = new RankingRepositoryProvider();

    @Override
    public final InMemoryRankingRepository invoke() {
        return new InMemoryRankingRepository();
    }

    RankingRepositoryProvider() {
        super(0);
    }
}
