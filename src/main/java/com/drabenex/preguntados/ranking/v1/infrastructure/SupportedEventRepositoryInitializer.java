package com.drabenex.preguntados.ranking.v1.infrastructure;

import com.drabenex.preguntados.ranking.v1.infrastructure.repository.InMemorySupportedRankingPointsEventRepository;

import f.e0.c.a_2;
import f.e0.d.n;

/**
 * Backs Factory's supportedEventRepository. Factory hands that repository to
 * UpdateRankingPointsEvents, FindSupportedEvents and NewRankingPointsEvent.
 */
final class SupportedEventRepositoryInitializer extends n<InMemorySupportedRankingPointsEventRepository>
      implements a_2<InMemorySupportedRankingPointsEventRepository> {

   public static final SupportedEventRepositoryInitializer INSTANCE = new SupportedEventRepositoryInitializer();

   @Override
   public final InMemorySupportedRankingPointsEventRepository invoke() {
      return new InMemorySupportedRankingPointsEventRepository();
   }

   SupportedEventRepositoryInitializer() {
      super(0);
   }
}
