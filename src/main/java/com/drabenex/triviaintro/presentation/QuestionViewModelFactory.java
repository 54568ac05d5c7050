/*
 * Builds the question ViewModel with its game, answered-count and correct-count actions taken from
 * the DI object, and passes the stored context to the two update actions.
 */
package com.drabenex.triviaintro.presentation;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.triviaintro.di.TriviaIntroDI;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   /**
    * Held for the factory's lifetime and passed to each update action the factory creates.
    */
   private final Context context;

   @Override
   public <T extends ViewModel> T create( Class<T> modelClass) {
      Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
      // Only the QuestionViewModel class is accepted; any other requested class throws
      // IllegalArgumentException.
      if (!Intrinsics.areEqual(modelClass, QuestionViewModel.class)) {
         throw new IllegalArgumentException("Unknown viewModel " + modelClass);
      }
      return (T)(new QuestionViewModel(TriviaIntroDI.INSTANCE.provideGetGameAction(), TriviaIntroDI.INSTANCE.provideUpdateAnsweredQuestionAction$trivia_intro_release(this.context), TriviaIntroDI.INSTANCE.provideUpdateCorrectAnswersAction$trivia_intro_release(this.context)));
   }

    public QuestionViewModelFactory( Context context) {
      super();
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.context = context;
   }

}
