package com.drabenex.preguntados.ranking.v2.infrastructure;

import com.drabenex.preguntados.ranking.v2.core.domain.event.SeasonEndEvent;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.RxRankingEvents;

import g.f0.c.a_2;
import g.f0.d.n;

/**
 * Same type as the points stream, but a separate instance so season end events travel on their own
 * stream.
 */
final class SeasonEndEventsServiceProvider extends n<RxRankingEvents<SeasonEndEvent>> implements a_2<RxRankingEvents<SeasonEndEvent>> {

    public static final SeasonEndEventsServiceProvider INSTANCE = new SeasonEndEventsServiceProvider();

    SeasonEndEventsServiceProvider() {
        super(0);
    }

    @Override
    public final RxRankingEvents<SeasonEndEvent> invoke() {
        return new RxRankingEvents<>();
    }
}
