/*
 * Keeps only boosts whose second component is non-null; the presenter counts and tracks just those
 * as credited prizes.
 */
package com.drabenex.preguntados.gacha.panel.shop;

import com.annimon.stream.function.Predicate;
import com.drabenex.preguntados.gacha.core.service.CollectedCardBoost;

final class RewardedBoostFilter implements Predicate<CollectedCardBoost> {

   public static final RewardedBoostFilter INSTANCE = new RewardedBoostFilter();

   @Override
   public final boolean test(CollectedCardBoost it) {

      return it.component2() != null;
   }
}
