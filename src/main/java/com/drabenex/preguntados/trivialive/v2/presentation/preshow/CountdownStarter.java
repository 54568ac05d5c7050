package com.drabenex.preguntados.trivialive.v2.presentation.preshow;

import c.b.b.b_2;
import c.b.d.f_2;

/**
 * Posts the full starting count on subscribe, before the first tick. With 0 seconds this is the
 * only value.
 */
final class CountdownStarter<T> implements f_2 {

   final long seconds;
   final PreShowViewModel viewModel;


   @Override
   public void accept(Object disposable) {
      this.postStartSeconds((b_2)disposable);
   }

   public final void postStartSeconds(b_2 disposable) {
      PreShowViewModel.getRemainingSecondsLive(this.viewModel).postValue(Long.valueOf(this.seconds));
   }

   CountdownStarter(long seconds, PreShowViewModel viewModel) {
      this.seconds = seconds;
      this.viewModel = viewModel;
   }
}
