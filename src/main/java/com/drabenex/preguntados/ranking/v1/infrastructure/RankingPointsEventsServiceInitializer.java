package com.drabenex.preguntados.ranking.v1.infrastructure;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v1.infrastructure.service.RxRankingEvents;

import f.e0.c.a_2;
import f.e0.d.n;

/**
 * Backs the ranking points event stream. It is kept apart from SeasonEndEventsServiceInitializer
 * so points and season end events never share one RxRankingEvents.
 */
final class RankingPointsEventsServiceInitializer extends n<RxRankingEvents<RankingPointsEvent>> implements a_2<RxRankingEvents<RankingPointsEvent>> {

   public static final RankingPointsEventsServiceInitializer INSTANCE = new RankingPointsEventsServiceInitializer();

   @Override
   public final RxRankingEvents<RankingPointsEvent> invoke() {
      return new RxRankingEvents<>();
   }

   RankingPointsEventsServiceInitializer() {
      super(0);
   }
}
