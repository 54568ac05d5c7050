package com.drabenex.preguntados.ranking.infrastructure;

import com.drabenex.preguntados.ranking.core.domain.event.SeasonEndEvent;
import com.drabenex.preguntados.ranking.infrastructure.service.RxRankingEvents;

import f.e0.c.a_2;
import f.e0.d.n;

/**
 * A new season-end channel per invoke. ShowEndSeason and its observers share one only through
 * Factory's delegate.
 */
final class SeasonEndEventsProvider extends n<RxRankingEvents<SeasonEndEvent>> implements a_2<RxRankingEvents<SeasonEndEvent>> {
    public static final SeasonEndEventsProvider INSTANCE = new SeasonEndEventsProvider();

    @Override
    public final RxRankingEvents<SeasonEndEvent> invoke() {
        return new RxRankingEvents<>();
    }

    SeasonEndEventsProvider() {
        super(0);
    }
}
