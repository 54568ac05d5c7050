package com.drabenex.preguntados.ranking.v1.infrastructure;

import com.drabenex.preguntados.ranking.v1.core.domain.event.SeasonEndEvent;
import com.drabenex.preguntados.ranking.v1.infrastructure.service.RxRankingEvents;

import f.e0.c.a_2;
import f.e0.d.n;

/**
 * Backs the season end event stream, which Factory gives to both ShowEndSeason and the season end
 * observer.
 */
final class SeasonEndEventsServiceInitializer extends n<RxRankingEvents<SeasonEndEvent>> implements a_2<RxRankingEvents<SeasonEndEvent>> {

   public static final SeasonEndEventsServiceInitializer INSTANCE = new SeasonEndEventsServiceInitializer();

   @Override
   public final RxRankingEvents<SeasonEndEvent> invoke() {
      return new RxRankingEvents<>();
   }

   SeasonEndEventsServiceInitializer() {
      super(0);
   }
}
