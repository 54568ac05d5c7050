/*
 * Supplies the initializer Factory passes to LazyKt.lazy for the ranking repository: invoke
 * returns a new InMemoryRankingRepository, kept as the one instance the factory's actions share.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure;

import com.drabenex.preguntados.ranking.v1.infrastructure.repository.InMemoryRankingRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RankingRepositoryInitializer extends Lambda<InMemoryRankingRepository> implements Function0<InMemoryRankingRepository> {

   public static final RankingRepositoryInitializer INSTANCE = new RankingRepositoryInitializer();

   @Override
   public final InMemoryRankingRepository invoke() {
      return new InMemoryRankingRepository();
   }

   RankingRepositoryInitializer() {
      super(0);
   }
}
