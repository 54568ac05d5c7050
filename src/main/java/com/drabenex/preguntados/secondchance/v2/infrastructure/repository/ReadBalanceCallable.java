/*
 * Callable that reads the stored balance from the repository's FeaturePreferences each time it
 * runs and wraps the result in a FreeSecondChance.
 */
package com.drabenex.preguntados.secondchance.v2.infrastructure.repository;

import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;

import java.util.concurrent.Callable;

final class ReadBalanceCallable<V> implements Callable {
   final SharedPreferencesSecondChanceRepository repository;

   @Override
   public Object call() {
      return this.loadFreeSecondChance();
   }

   public final FreeSecondChance loadFreeSecondChance() {
      // Reads the key that WriteBalanceCallable writes, then narrows the long to int for the
      // constructor, keeping only its low 32 bits.
      return new FreeSecondChance((int)this.repository.preferences.getLong("balance_free"));
   }

   ReadBalanceCallable(SharedPreferencesSecondChanceRepository repository) {
      this.repository = repository;
   }
}
