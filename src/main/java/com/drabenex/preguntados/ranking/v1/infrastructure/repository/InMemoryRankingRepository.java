/*
 * Holds at most one Ranking in memory; find returns whatever put last stored, or null before any
 * put and after clean.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.repository;

import com.drabenex.preguntados.ranking.v1.core.domain.Ranking;
import com.drabenex.preguntados.ranking.v1.core.repository.RankingRepository;

public final class InMemoryRankingRepository implements RankingRepository {

   private Ranking ranking;

   @Override
   public void clean() {
      ranking = null;
   }

   @Override
   public Ranking find() {
      return ranking;
   }

   @Override
   public void put(Ranking ranking) {
      this.ranking = ranking;
   }
}
