/*
 * Supplies RxRankingEvents instances through a Kotlin no-argument function object reached via its
 * single INSTANCE.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure;

import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.RxRankingEvents;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RankingPointsEventsServiceProvider extends Lambda<RxRankingEvents> implements Function0<RxRankingEvents> {

    public static final RankingPointsEventsServiceProvider INSTANCE = new RankingPointsEventsServiceProvider();

    RankingPointsEventsServiceProvider() {
        // Zero is the arity the Kotlin Lambda base reports, matching the parameterless invoke of
        // Function0.
        super(0);
    }

    @Override
    public final RxRankingEvents invoke() {
        // A new object per call, so two invokes never return the same instance.
        return new RxRankingEvents();
    }
}
