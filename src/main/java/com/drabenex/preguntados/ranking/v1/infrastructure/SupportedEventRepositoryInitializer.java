/*
 * Supplies the initializer Factory passes to LazyKt.lazy for the supported-event repository:
 * invoke creates an InMemorySupportedRankingPointsEventRepository, which the update, find and
 * points-event actions then share.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure;

import com.drabenex.preguntados.ranking.v1.infrastructure.repository.InMemorySupportedRankingPointsEventRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SupportedEventRepositoryInitializer extends Lambda<InMemorySupportedRankingPointsEventRepository>
      implements Function0<InMemorySupportedRankingPointsEventRepository> {

   public static final SupportedEventRepositoryInitializer INSTANCE = new SupportedEventRepositoryInitializer();

   @Override
   public final InMemorySupportedRankingPointsEventRepository invoke() {
      return new InMemorySupportedRankingPointsEventRepository();
   }

   SupportedEventRepositoryInitializer() {
      super(0);
   }
}
