package com.drabenex.preguntados.trivialive.v2.presentation.preshow;

import com.drabenex.preguntados.trivialive.v2.core.action.CountDownEvent;

import d.d.a.b_2;
import d.d.b.l;
import d.u;

/**
 * Each count-down event posts a new CountDownStartSignal; only the event's arrival matters, not
 * its data.
 */
final class PreShowViewModel$3 extends l implements b_2 {

   final PreShowViewModel viewModel;

   @Override
   public Object a(Object event) {
      this.startCountDown((CountDownEvent)event);
      return u.a;
   }

   public final void startCountDown(CountDownEvent event) {
      PreShowViewModel.getStartSignalLive(this.viewModel).postValue(new CountDownStartSignal());
   }

   PreShowViewModel$3(PreShowViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }
}
