/*
 * Callable that returns the repository's secondChances field at the moment it runs, so the Single
 * built from it reads the current value on every subscription.
 */
package com.drabenex.preguntados.secondchance.v2.infrastructure.repository;

import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;

import java.util.concurrent.Callable;

final class ChancesSupplier<V> implements Callable {
   final InMemorySecondChanceRepository repository;

   @Override
   public Object call() {
      return this.getSecondChances();
   }

   public final FreeSecondChance getSecondChances() {
      return this.repository.secondChances;
   }

   ChancesSupplier(InMemorySecondChanceRepository repository) {
      this.repository = repository;
   }
}
