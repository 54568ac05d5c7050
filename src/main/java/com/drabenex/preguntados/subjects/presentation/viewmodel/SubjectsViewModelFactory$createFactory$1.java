/*
 * ViewModelProvider.Factory that builds a SubjectsViewModel from three actions made by
 * SubjectsActionsFactory, giving the stored context to the two actions that take one.
 */
package com.drabenex.preguntados.subjects.presentation.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.subjects.domain.SubjectsActionsFactory;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectsViewModelFactory$createFactory$1 implements ViewModelProvider.Factory {
    final Context $context;

    SubjectsViewModelFactory$createFactory$1(Context context) {
        this.$context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // modelClass is only null-checked and never compared, so each call returns a new
        // SubjectsViewModel whatever class was requested.
        return (T) new SubjectsViewModel(SubjectsActionsFactory.createGetSubjectsAction(), SubjectsActionsFactory.createSendSuggestedSubjectAction(this.$context), SubjectsActionsFactory.createTrackSubjectsDisplayed(this.$context));
    }
}
