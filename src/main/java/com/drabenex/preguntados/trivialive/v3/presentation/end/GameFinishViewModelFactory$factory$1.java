/*
 * Supplies GameFinishViewModel instances to a ViewModelProvider, building each one's user lookup
 * from the captured TriviaLiveModule configuration.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.end;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.trivialive.v3.factory.TriviaLiveModule;

import kotlin.jvm.internal.Intrinsics;

public final class GameFinishViewModelFactory$factory$1 implements ViewModelProvider.Factory {
   final TriviaLiveModule.Configuration $configuration;

   GameFinishViewModelFactory$factory$1(TriviaLiveModule.Configuration configuration) {
      this.$configuration = configuration;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      // modelClass is only null-checked and never compared, so the cast assumes the caller asked
      // for GameFinishViewModel.
      Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
      return (T)(new GameFinishViewModel(GameFinishViewModelFactory.INSTANCE.createFindLocalUser(this.$configuration)));
   }
}
