/*
 * Supplies the initializer for the season-end stream: invoke creates a new RxRankingEvents of
 * SeasonEndEvent, which Factory's Lazy shares between ShowEndSeason and the season-end observers.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure;

import com.drabenex.preguntados.ranking.v1.core.domain.event.SeasonEndEvent;
import com.drabenex.preguntados.ranking.v1.infrastructure.service.RxRankingEvents;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SeasonEndEventsServiceInitializer extends Lambda<RxRankingEvents<SeasonEndEvent>> implements Function0<RxRankingEvents<SeasonEndEvent>> {

   public static final SeasonEndEventsServiceInitializer INSTANCE = new SeasonEndEventsServiceInitializer();

   @Override
   public final RxRankingEvents<SeasonEndEvent> invoke() {
      return new RxRankingEvents<>();
   }

   SeasonEndEventsServiceInitializer() {
      super(0);
   }
}
