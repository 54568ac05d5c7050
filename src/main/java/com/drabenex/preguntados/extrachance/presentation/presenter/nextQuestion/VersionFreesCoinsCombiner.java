/*
 * Result selector of the presenter's second flatMap: it nests the earlier (pro flag, ExtraChance)
 * pair with the coin balance, giving for example ((false, extraChance), coins), which
 * handleExtraChanceLoaded unpacks with getFirst and getSecond.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter.nextQuestion;

import com.drabenex.preguntados.economy.core.domain.model.Coins;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;
import kotlin.TuplesKt;

final class VersionFreesCoinsCombiner implements BiFunction<Pair<Boolean, ExtraChance>, Coins, Pair<Pair<Boolean, ExtraChance>, Coins>> {
   public static final VersionFreesCoinsCombiner INSTANCE;

   @Override
   public final Pair<Pair<Boolean, ExtraChance>, Coins> apply(Pair<Boolean, ExtraChance> versionAndFrees, Coins coinBalance) {
      return TuplesKt.to(versionAndFrees, coinBalance);
   }

   static {
      INSTANCE = new VersionFreesCoinsCombiner();
   }
}
