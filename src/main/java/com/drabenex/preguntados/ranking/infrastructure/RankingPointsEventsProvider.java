/*
 * Supplies a new RxRankingEvents for ranking points events each time invoke() runs. Factory wraps
 * INSTANCE in a lazy delegate, so it runs once, and the resulting stream is shared by
 * NewRankingPointsEvent and the points-event observers.
 */
package com.drabenex.preguntados.ranking.infrastructure;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v1.infrastructure.service.RxRankingEvents;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RankingPointsEventsProvider extends Lambda<RxRankingEvents<RankingPointsEvent>> implements Function0<RxRankingEvents<RankingPointsEvent>> {
    public static final RankingPointsEventsProvider INSTANCE = new RankingPointsEventsProvider();

    @Override
    public final RxRankingEvents<RankingPointsEvent> invoke() {
        return new RxRankingEvents<>();
    }

    RankingPointsEventsProvider() {
        super(0);
    }
}
