package com.drabenex.preguntados.ranking.v2.infrastructure;

import com.drabenex.preguntados.ranking.v2.infrastructure.service.RankingEconomyService;

import g.f0.c.a_2;
import g.f0.d.n;

/**
 * Builds a new RankingEconomyService on every invoke. Factory reaches it only through
 * economyService$delegate.
 */
final class EconomyServiceProvider extends n<RankingEconomyService> implements a_2<RankingEconomyService> {

    public static final EconomyServiceProvider INSTANCE = new EconomyServiceProvider();

    EconomyServiceProvider() {
        super(0);
    }

    @Override
    public final RankingEconomyService invoke() {
        return new RankingEconomyService();
    }
}
