/*
 * BiFunction used as the result selector of the presenter's first flatMap: it pairs the
 * pro-version flag with the ExtraChance loaded after it, in that order, for example (true,
 * extraChance).
 */
package com.drabenex.preguntados.extrachance.presentation.presenter.nextQuestion;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;
import kotlin.TuplesKt;

final class VersionAndFreesCombiner implements BiFunction<Boolean, ExtraChance, Pair<Boolean, ExtraChance>> {
   public static final VersionAndFreesCombiner INSTANCE;

   @Override
   public final Pair<Boolean, ExtraChance> apply(Boolean isProVersion, ExtraChance frees) {
      return TuplesKt.to(isProVersion, frees);
   }

   static {
      INSTANCE = new VersionAndFreesCombiner();
   }
}
