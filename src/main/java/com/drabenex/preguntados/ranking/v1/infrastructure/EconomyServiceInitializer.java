/*
 * Supplies the no-argument function that Factory hands to LazyKt.lazy for the economy service:
 * invoke builds a new RankingEconomyService, and the shared stateless INSTANCE serves as that
 * initializer.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure;

import com.drabenex.preguntados.ranking.v1.infrastructure.service.RankingEconomyService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EconomyServiceInitializer extends Lambda<RankingEconomyService> implements Function0<RankingEconomyService> {

   public static final EconomyServiceInitializer INSTANCE = new EconomyServiceInitializer();

   @Override
   public final RankingEconomyService invoke() {
      return new RankingEconomyService();
   }

   EconomyServiceInitializer() {
      // The 0 is the function's arity, matching Function0's no-argument invoke.
      super(0);
   }
}
