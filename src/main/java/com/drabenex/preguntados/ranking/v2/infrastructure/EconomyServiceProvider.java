/*
 * Wraps construction of a RankingEconomyService in a Kotlin no-argument function object, shared
 * through a single INSTANCE.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure;

import com.drabenex.preguntados.ranking.v2.infrastructure.service.RankingEconomyService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EconomyServiceProvider extends Lambda<RankingEconomyService> implements Function0<RankingEconomyService> {

    public static final EconomyServiceProvider INSTANCE = new EconomyServiceProvider();

    EconomyServiceProvider() {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
    }

    @Override
    public final RankingEconomyService invoke() {
        return new RankingEconomyService();
    }
}
