package com.drabenex.preguntados.trivialive.v2.presentation.preshow;

import com.drabenex.preguntados.trivialive.v2.core.action.PlayerAnswer;

import d.d.a.b_2;
import d.d.b.l;
import d.u;

/**
 * Count callback; each answer's count replaces the shown value, so the latest one wins.
 */
final class PreShowViewModel$2 extends l implements b_2 {

   final PreShowViewModel viewModel;

   @Override
   public Object a(Object answer) {
      this.showPlayersCount((PlayerAnswer)answer);
      return u.a;
   }

   public final void showPlayersCount(PlayerAnswer answer) {
      // postValue lets this run off the main thread.
      PreShowViewModel.getPlayersCountLive(this.viewModel).postValue(Integer.valueOf(answer.getCount()));
   }

   PreShowViewModel$2(PreShowViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }
}
