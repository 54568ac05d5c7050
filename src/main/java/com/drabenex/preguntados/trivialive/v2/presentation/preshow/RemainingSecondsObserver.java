package com.drabenex.preguntados.trivialive.v2.presentation.preshow;

import d.d.a.b_2;
import d.d.b.l;
import d.u;

/**
 * Posts each countdown value as it arrives, running from one below the starting count down to 0.
 */
final class RemainingSecondsObserver extends l implements b_2 {

   final PreShowViewModel viewModel;

   @Override
   public Object a(Object seconds) {
      this.postRemainingSeconds((Long)seconds);
      return u.a;
   }

   public final void postRemainingSeconds(Long seconds) {
      PreShowViewModel.getRemainingSecondsLive(this.viewModel).postValue(seconds);
   }

   RemainingSecondsObserver(PreShowViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }
}
