/*
 * Supplies a new RxRankingEvents for season-end events each time invoke() runs. Factory wraps
 * INSTANCE in a lazy delegate, so the stream is built once and shared by ShowEndSeason and the
 * season-end observers.
 */
package com.drabenex.preguntados.ranking.infrastructure;

import com.drabenex.preguntados.ranking.v1.core.domain.event.SeasonEndEvent;
import com.drabenex.preguntados.ranking.v1.infrastructure.service.RxRankingEvents;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SeasonEndEventsProvider extends Lambda<RxRankingEvents<SeasonEndEvent>> implements Function0<RxRankingEvents<SeasonEndEvent>> {
    public static final SeasonEndEventsProvider INSTANCE = new SeasonEndEventsProvider();

    @Override
    public final RxRankingEvents<SeasonEndEvent> invoke() {
        return new RxRankingEvents<>();
    }

    SeasonEndEventsProvider() {
        super(0);
    }
}
