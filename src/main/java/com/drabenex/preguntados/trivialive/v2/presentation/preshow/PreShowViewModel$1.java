/*
 * doOnSubscribe action for the players-count stream: on subscription it posts zero to the
 * players-count LiveData, so the count reads zero until the first PlayerAnswer arrives.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.preshow;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class PreShowViewModel$1<T> implements Consumer {

   final PreShowViewModel viewModel;

   @Override
   public void accept(Object disposable) {
      this.resetPlayersCount((Disposable)disposable);
   }

   public final void resetPlayersCount(Disposable disposable) {
      PreShowViewModel.getPlayersCountLive(this.viewModel).postValue(Integer.valueOf(0));
   }

   PreShowViewModel$1(PreShowViewModel viewModel) {
      this.viewModel = viewModel;
   }
}
