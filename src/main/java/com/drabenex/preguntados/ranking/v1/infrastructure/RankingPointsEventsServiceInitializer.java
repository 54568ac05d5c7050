/*
 * Supplies the initializer for the points-event stream: invoke creates a new RxRankingEvents of
 * RankingPointsEvent. Factory's Lazy keeps it, so the points-event action and its observers share
 * it.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v1.infrastructure.service.RxRankingEvents;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RankingPointsEventsServiceInitializer extends Lambda<RxRankingEvents<RankingPointsEvent>> implements Function0<RxRankingEvents<RankingPointsEvent>> {

   public static final RankingPointsEventsServiceInitializer INSTANCE = new RankingPointsEventsServiceInitializer();

   @Override
   public final RxRankingEvents<RankingPointsEvent> invoke() {
      return new RxRankingEvents<>();
   }

   RankingPointsEventsServiceInitializer() {
      super(0);
   }
}
