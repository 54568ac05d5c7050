package com.drabenex.preguntados.ranking.infrastructure;

import com.drabenex.preguntados.ranking.infrastructure.service.RankingEconomyService;

import f.e0.c.a_2;
import f.e0.d.n;

/**
 * invoke builds a new economy service on every call. Sharing depends only on Factory calling it
 * through its static delegate.
 */
final class EconomyServiceProvider extends n<RankingEconomyService> implements a_2<RankingEconomyService> {
    public static final EconomyServiceProvider INSTANCE = new EconomyServiceProvider();

    @Override
    public final RankingEconomyService invoke() {
        return new RankingEconomyService();
    }

    EconomyServiceProvider() {
        super(0);
    }
}
