/*
 * Maps an ExtraChanceCosts value to its price in CREDITS as an Rx Function with one shared static
 * instance; the presenter's paid purchase chain uses it to decide how many credits to consume.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter.nextQuestion;

import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType;
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceCosts;

import io.reactivex.functions.Function;

final class CreditsCostMapper implements Function<ExtraChanceCosts, Integer> {
   public static final CreditsCostMapper INSTANCE;

   @Override
   public Integer apply(ExtraChanceCosts costs) {
      return this.toCreditsCost(costs);
   }

   public final int toCreditsCost(ExtraChanceCosts it) {
      return it.costIn(CurrencyType.CREDITS);
   }

   static {
      INSTANCE = new CreditsCostMapper();
   }
}
