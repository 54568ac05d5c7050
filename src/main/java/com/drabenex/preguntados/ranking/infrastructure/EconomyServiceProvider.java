/*
 * Supplies a new RankingEconomyService each time invoke() runs. Factory wraps INSTANCE in a lazy
 * delegate, so that runs once and every CollectReward it creates gets that single service.
 */
package com.drabenex.preguntados.ranking.infrastructure;

import com.drabenex.preguntados.ranking.v1.infrastructure.service.RankingEconomyService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EconomyServiceProvider extends Lambda<RankingEconomyService> implements Function0<RankingEconomyService> {
    public static final EconomyServiceProvider INSTANCE = new EconomyServiceProvider();

    @Override
    public final RankingEconomyService invoke() {
        return new RankingEconomyService();
    }

    EconomyServiceProvider() {
        super(0);
    }
}
