/*
 * Success callback of the players-count subscription: each emitted PlayerAnswer is cast and its
 * count posted to the players-count LiveData, replacing the zero posted on subscription.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.preshow;

import com.drabenex.preguntados.trivialive.v2.core.action.PlayerAnswer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class PreShowViewModel$2 extends Lambda implements Function1 {

   final PreShowViewModel viewModel;

   @Override
   public Object invoke(Object answer) {
      this.showPlayersCount((PlayerAnswer)answer);
      return Unit.INSTANCE;
   }

   public final void showPlayersCount(PlayerAnswer answer) {
      PreShowViewModel.getPlayersCountLive(this.viewModel).postValue(Integer.valueOf(answer.getCount()));
   }

   PreShowViewModel$2(PreShowViewModel viewModel) {
      // Arity 1 matches the single argument that invoke receives.
      super(1);
      this.viewModel = viewModel;
   }
}
