/*
 * Success callback of the final-countdown subscription: each CountDownEvent causes a new
 * CountDownStartSignal to be posted to the start-signal LiveData. The event's contents are not
 * read; only its arrival matters.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.preshow;

import com.drabenex.preguntados.trivialive.v2.core.action.CountDownEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class PreShowViewModel$3 extends Lambda implements Function1 {

   final PreShowViewModel viewModel;

   @Override
   public Object invoke(Object event) {
      this.startCountDown((CountDownEvent)event);
      return Unit.INSTANCE;
   }

   public final void startCountDown(CountDownEvent event) {
      PreShowViewModel.getStartSignalLive(this.viewModel).postValue(new CountDownStartSignal());
   }

   PreShowViewModel$3(PreShowViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }
}
