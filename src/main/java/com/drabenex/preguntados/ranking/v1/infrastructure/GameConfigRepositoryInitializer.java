package com.drabenex.preguntados.ranking.v1.infrastructure;

import com.drabenex.preguntados.ranking.v1.clock.infrastructure.InMemoryClockRepository;

import f.e0.c.a_2;
import f.e0.d.n;

/**
 * Backs Factory's gameConfigRepository delegate. Every ConfigClockService from createGameClock
 * reads this repository.
 */
final class GameConfigRepositoryInitializer extends n<InMemoryClockRepository> implements a_2<InMemoryClockRepository> {

   public static final GameConfigRepositoryInitializer INSTANCE = new GameConfigRepositoryInitializer();

   @Override
   public final InMemoryClockRepository invoke() {
      return new InMemoryClockRepository();
   }

   GameConfigRepositoryInitializer() {
      super(0);
   }
}
