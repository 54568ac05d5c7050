/*
 * Supplies the initializer Factory passes to LazyKt.lazy for the clock repository: invoke creates
 * an InMemoryClockRepository, and every ConfigClockService the factory builds wraps that one
 * instance.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure;

import com.drabenex.preguntados.ranking.v1.clock.infrastructure.InMemoryClockRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GameConfigRepositoryInitializer extends Lambda<InMemoryClockRepository> implements Function0<InMemoryClockRepository> {

   public static final GameConfigRepositoryInitializer INSTANCE = new GameConfigRepositoryInitializer();

   @Override
   public final InMemoryClockRepository invoke() {
      return new InMemoryClockRepository();
   }

   GameConfigRepositoryInitializer() {
      super(0);
   }
}
