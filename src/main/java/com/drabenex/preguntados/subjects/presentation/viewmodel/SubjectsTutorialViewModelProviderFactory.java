/*
 * ViewModel factory that ignores which class is requested and builds a SubjectsTutorialViewModel
 * fed by the default reaction publisher singleton.
 */
package com.drabenex.preguntados.subjects.presentation.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.subjects.presentation.button.widget.DefaultSubjectButtonTutorialReactionPublisher;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectsTutorialViewModelProviderFactory implements ViewModelProvider.Factory {

   SubjectsTutorialViewModelProviderFactory() {
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
      // Only a null modelClass is rejected; any other class gets this model.
      return (T) new SubjectsTutorialViewModel(DefaultSubjectButtonTutorialReactionPublisher.INSTANCE);
   }
}
