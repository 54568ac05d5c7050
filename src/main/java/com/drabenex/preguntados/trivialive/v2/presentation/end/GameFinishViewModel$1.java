package com.drabenex.preguntados.trivialive.v2.presentation.end;

import com.drabenex.preguntados.trivialive.v2.core.domain.result.GameFinishResult;

import d.d.a.b_2;
import d.d.b.l;
import d.u;

/**
 * Result callback for the constructor subscription; forwards each value to the view model.
 */
final class GameFinishViewModel$1 extends l implements b_2 {

   final GameFinishViewModel viewModel;

   @Override
   public Object a(Object result) {
      // Any value that is not a GameFinishResult fails this cast.
      this.deliverResult((GameFinishResult)result);
      return u.a;
   }

   public final void deliverResult(GameFinishResult result) {
      GameFinishViewModel.deliverResult(this.viewModel, result);
   }

   GameFinishViewModel$1(GameFinishViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }
}
