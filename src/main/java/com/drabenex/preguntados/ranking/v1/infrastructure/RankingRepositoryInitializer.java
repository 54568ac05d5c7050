package com.drabenex.preguntados.ranking.v1.infrastructure;

import com.drabenex.preguntados.ranking.v1.infrastructure.repository.InMemoryRankingRepository;

import f.e0.c.a_2;
import f.e0.d.n;

/**
 * Supplies Factory's rankingRepository delegate and makes a new InMemoryRankingRepository on every
 * invoke.
 */
final class RankingRepositoryInitializer extends n<InMemoryRankingRepository> implements a_2<InMemoryRankingRepository> {

   public static final RankingRepositoryInitializer INSTANCE = new RankingRepositoryInitializer();

   @Override
   public final InMemoryRankingRepository invoke() {
      return new InMemoryRankingRepository();
   }

   RankingRepositoryInitializer() {
      super(0);
   }
}
