/*
 * Supplies the single RxRankingEvents that Factory shares among NewRankingPointsEvent,
 * ObserveRankingEvent and ShowEndSeason, through a lazy delegate that invokes this only once.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure;

import com.drabenex.preguntados.ranking.v2.infrastructure.service.RxRankingEvents;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RxRankingEventsProvider extends Lambda<RxRankingEvents> implements Function0<RxRankingEvents> {
    public static final RxRankingEventsProvider INSTANCE = new RxRankingEventsProvider();

    RxRankingEventsProvider() {
        super(0);
    }

    @Override
    public final RxRankingEvents invoke() {
        return new RxRankingEvents();
    }
}
