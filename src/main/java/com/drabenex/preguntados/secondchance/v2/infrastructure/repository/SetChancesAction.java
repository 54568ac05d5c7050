/*
 * Action that, when run, points the in-memory repository's secondChances field at the
 * FreeSecondChance captured at construction.
 */
package com.drabenex.preguntados.secondchance.v2.infrastructure.repository;

import io.reactivex.functions.Action;

import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;

final class SetChancesAction implements Action {
   final InMemorySecondChanceRepository repository;
   final FreeSecondChance chances;

   @Override
   public final void run() {
      // This runs only when the Completable returned by put is subscribed, and each run assigns
      // the same captured object.
      this.repository.secondChances = this.chances;
   }

   SetChancesAction(InMemorySecondChanceRepository repository, FreeSecondChance chances) {
      this.repository = repository;
      this.chances = chances;
   }
}
