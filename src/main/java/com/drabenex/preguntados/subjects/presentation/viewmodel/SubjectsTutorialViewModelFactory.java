/*
 * Singleton entry point that returns the SubjectsTutorialViewModel scoped to a given activity.
 */
package com.drabenex.preguntados.subjects.presentation.viewmodel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectsTutorialViewModelFactory {

   public static final SubjectsTutorialViewModelFactory INSTANCE = new SubjectsTutorialViewModelFactory();

   private SubjectsTutorialViewModelFactory() {
   }

   private final ViewModelProvider.Factory createFactory() {
      return new SubjectsTutorialViewModelProviderFactory();
   }

   public final SubjectsTutorialViewModel create$subjects_release(FragmentActivity fragmentActivity) {
      Intrinsics.checkParameterIsNotNull(fragmentActivity, "fragmentActivity");
      // The provider reuses a model already stored for this activity and calls the new factory
      // only when none exists, so repeated calls share one instance and one subscription.
      ViewModel viewModel = ViewModelProviders.of(fragmentActivity, createFactory()).get(SubjectsTutorialViewModel.class);
      Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(fr…ialViewModel::class.java]");
      return (SubjectsTutorialViewModel) viewModel;
   }
}
