package com.drabenex.preguntados.ranking.infrastructure;

import com.drabenex.preguntados.ranking.infrastructure.repository.InMemorySupportedRankingPointsEventRepository;

import f.e0.c.a_2;
import f.e0.d.n;

/**
 * Builds an empty supported-events repository each call. UpdateRankingPointsEvents and
 * NewRankingPointsEvent see the same list only via Factory's delegate.
 */
final class SupportedEventRepositoryProvider extends n<InMemorySupportedRankingPointsEventRepository> implements a_2<InMemorySupportedRankingPointsEventRepository> {
    public static final SupportedEventRepositoryProvider INSTANCE = new SupportedEventRepositoryProvider();

    @Override
    public final InMemorySupportedRankingPointsEventRepository invoke() {
        return new InMemorySupportedRankingPointsEventRepository();
    }

    SupportedEventRepositoryProvider() {
        super(0);
    }
}
