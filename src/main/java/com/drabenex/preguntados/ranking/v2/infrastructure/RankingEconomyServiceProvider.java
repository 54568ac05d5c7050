/*
 * Supplies Factory's economy-service lazy delegate with a new RankingEconomyService. The delegate
 * invokes it only once, so every CollectReward shares that one service.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure;

import com.drabenex.preguntados.ranking.v2.infrastructure.service.RankingEconomyService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RankingEconomyServiceProvider extends Lambda<RankingEconomyService> implements Function0<RankingEconomyService> {
    public static final RankingEconomyServiceProvider INSTANCE = new RankingEconomyServiceProvider();

    RankingEconomyServiceProvider() {
        super(0);
    }

    @Override
    public final RankingEconomyService invoke() {
        return new RankingEconomyService();
    }
}
