/*
 * Singleton entry point that gets a SubjectsViewModel scoped to a FragmentActivity, using the
 * factory class that builds it from the subjects actions.
 */
package com.drabenex.preguntados.subjects.presentation.viewmodel;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectsViewModelFactory {
    public static final SubjectsViewModelFactory INSTANCE = new SubjectsViewModelFactory();

    private SubjectsViewModelFactory() {
    }

    private final ViewModelProvider.Factory createFactory(Context context) {
        return new SubjectsViewModelFactory$createFactory$1(context);
    }

    public final SubjectsViewModel create$subjects_release(FragmentActivity fragmentActivity) {
        Intrinsics.checkParameterIsNotNull(fragmentActivity, "fragment");
        // The application context, not the activity, is handed to the factory, so the actions
        // built from it are never given the activity itself.
        Context applicationContext = fragmentActivity.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "fragment.applicationContext");
        // ViewModelProviders returns the instance already stored for this activity when one
        // exists; the new factory is only used to build the first one.
        ViewModel viewModel = ViewModelProviders.of(fragmentActivity, createFactory(applicationContext)).get(SubjectsViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(fr…ctsViewModel::class.java)");
        return (SubjectsViewModel) viewModel;
    }
}
