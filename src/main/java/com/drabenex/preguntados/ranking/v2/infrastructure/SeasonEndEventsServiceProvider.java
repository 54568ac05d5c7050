/*
 * Supplies RxRankingEvents through a Kotlin no-argument function with its own shared INSTANCE,
 * separate from the points-event provider.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure;

import com.drabenex.preguntados.ranking.v2.core.domain.event.SeasonEndEvent;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.RxRankingEvents;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SeasonEndEventsServiceProvider extends Lambda<RxRankingEvents> implements Function0<RxRankingEvents> {

    public static final SeasonEndEventsServiceProvider INSTANCE = new SeasonEndEventsServiceProvider();

    SeasonEndEventsServiceProvider() {
        super(0);
    }

    @Override
    public final RxRankingEvents invoke() {
        // Each invoke builds a new object, distinct from anything the points-event provider
        // returns.
        return new RxRankingEvents();
    }
}
