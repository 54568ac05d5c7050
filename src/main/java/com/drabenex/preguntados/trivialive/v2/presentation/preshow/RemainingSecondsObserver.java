/*
 * Success callback of the countdown subscription: each remaining-seconds value is posted to the
 * view model's LiveData after the starting value that CountdownStarter posts on subscribe.
 * postValue lets it run off the main thread.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.preshow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class RemainingSecondsObserver extends Lambda implements Function1 {

   final PreShowViewModel viewModel;

   @Override
   public Object invoke(Object seconds) {
      this.postRemainingSeconds((Long)seconds);
      return Unit.INSTANCE;
   }

   public final void postRemainingSeconds(Long seconds) {
      PreShowViewModel.getRemainingSecondsLive(this.viewModel).postValue(seconds);
   }

   RemainingSecondsObserver(PreShowViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }
}
