package com.drabenex.preguntados.ranking.v2.infrastructure;

import com.drabenex.preguntados.ranking.v2.infrastructure.repository.InMemorySupportedRankingPointsEventRepository;

import g.f0.c.a_2;
import g.f0.d.n;

/**
 * Builds the repository that update services, FindSupportedEvents and NewRankingPointsEvent are
 * given via supportedEventRepository$delegate.
 */
final class SupportedEventRepositoryProvider extends n<InMemorySupportedRankingPointsEventRepository> implements a_2<InMemorySupportedRankingPointsEventRepository> {

    public static final SupportedEventRepositoryProvider INSTANCE = new SupportedEventRepositoryProvider();

    SupportedEventRepositoryProvider() {
        super(0);
    }

    @Override
    public final InMemorySupportedRankingPointsEventRepository invoke() {
        return new InMemorySupportedRankingPointsEventRepository();
    }
}
