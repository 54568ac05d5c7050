package com.drabenex.preguntados.trivialive.v2.presentation.preshow;

import c.b.b.b_2;
import c.b.d.f_2;

final class PreShowViewModel$1<T> implements f_2 {

   final PreShowViewModel viewModel;

   @Override
   public void accept(Object disposable) {
      this.resetPlayersCount((b_2)disposable);
   }

   public final void resetPlayersCount(b_2 disposable) {
      // Runs on subscribe, so the view starts from 0 rather than with no value.
      PreShowViewModel.getPlayersCountLive(this.viewModel).postValue(Integer.valueOf(0));
   }

   PreShowViewModel$1(PreShowViewModel viewModel) {
      this.viewModel = viewModel;
   }
}
