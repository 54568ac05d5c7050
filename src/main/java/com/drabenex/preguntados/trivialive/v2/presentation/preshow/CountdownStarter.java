/*
 * doOnSubscribe action of the countdown stream: on subscription it posts the full starting seconds
 * to the remaining-seconds LiveData, so the screen shows the initial value before the first tick
 * arrives a second later.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.preshow;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class CountdownStarter<T> implements Consumer {

   final long seconds;
   final PreShowViewModel viewModel;


   @Override
   public void accept(Object disposable) {
      this.postStartSeconds((Disposable)disposable);
   }

   public final void postStartSeconds(Disposable disposable) {
      PreShowViewModel.getRemainingSecondsLive(this.viewModel).postValue(Long.valueOf(this.seconds));
   }

   CountdownStarter(long seconds, PreShowViewModel viewModel) {
      this.seconds = seconds;
      this.viewModel = viewModel;
   }
}
