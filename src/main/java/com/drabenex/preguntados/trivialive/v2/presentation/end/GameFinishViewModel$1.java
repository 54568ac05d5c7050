/*
 * Adapts a one-argument Kotlin function to the view model's result callback: each value the
 * subscription emits is cast to GameFinishResult and passed to GameFinishViewModel.deliverResult,
 * which posts it to the LiveData.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.end;

import com.drabenex.preguntados.trivialive.v2.core.domain.result.GameFinishResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class GameFinishViewModel$1 extends Lambda implements Function1 {

   final GameFinishViewModel viewModel;

   @Override
   public Object invoke(Object result) {
      this.deliverResult((GameFinishResult)result);
      return Unit.INSTANCE;
   }

   public final void deliverResult(GameFinishResult result) {
      GameFinishViewModel.deliverResult(this.viewModel, result);
   }

   GameFinishViewModel$1(GameFinishViewModel viewModel) {
      // Arity 1 tells the Kotlin Lambda base that invoke takes a single argument.
      super(1);
      this.viewModel = viewModel;
   }
}
