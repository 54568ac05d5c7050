/*
 * Callable that, when called, saves the amount of a captured FreeSecondChance into the
 * repository's preferences under balance_free.
 */
package com.drabenex.preguntados.secondchance.v2.infrastructure.repository;

import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;

import kotlin.Unit;

import java.util.concurrent.Callable;

final class WriteBalanceCallable<V> implements Callable<Object> {
   final SharedPreferencesSecondChanceRepository repository;
   final FreeSecondChance secondChances;

   @Override
   public Object call() {
      this.saveBalance();
      // call must return an Object, so it returns Kotlin's Unit.INSTANCE, and
      // Completable.fromCallable ignores that value.
      return Unit.INSTANCE;
   }

   public final void saveBalance() {
      // This is the same key that ReadBalanceCallable reads, so a put followed by a get gives back
      // the stored amount as an int.
      this.repository.preferences.put("balance_free", this.secondChances.getAmount());
   }

   WriteBalanceCallable(SharedPreferencesSecondChanceRepository repository, FreeSecondChance secondChances) {
      this.repository = repository;
      this.secondChances = secondChances;
   }
}
