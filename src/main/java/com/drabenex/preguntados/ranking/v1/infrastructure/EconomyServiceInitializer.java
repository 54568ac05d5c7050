package com.drabenex.preguntados.ranking.v1.infrastructure;

import com.drabenex.preguntados.ranking.v1.infrastructure.service.RankingEconomyService;

import f.e0.c.a_2;
import f.e0.d.n;

/**
 * Builds the RankingEconomyService behind Factory's economyService delegate. Every invoke creates
 * a new one.
 */
final class EconomyServiceInitializer extends n<RankingEconomyService> implements a_2<RankingEconomyService> {

   public static final EconomyServiceInitializer INSTANCE = new EconomyServiceInitializer();

   @Override
   public final RankingEconomyService invoke() {
      return new RankingEconomyService();
   }

   EconomyServiceInitializer() {
      super(0);
   }
}
