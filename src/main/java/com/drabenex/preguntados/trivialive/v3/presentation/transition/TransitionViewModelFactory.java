/*
 * Builds TransitionViewModel instances scoped to a fragment. It passes each one the round result
 * and a players-count action from ActionFactory through a ViewModelProvider.Factory.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.transition;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.trivialive.v3.core.action.FinishRound;
import com.drabenex.preguntados.trivialive.v3.factory.ActionFactory;

import kotlin.jvm.internal.Intrinsics;

public final class TransitionViewModelFactory {

    public static final TransitionViewModelFactory INSTANCE = new TransitionViewModelFactory();

    private TransitionViewModelFactory() {
    }

    private ViewModelProvider.Factory createFactory(final FinishRound.RoundResult roundResult) {
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
                // Every requested class gets a TransitionViewModel; the unchecked cast holds
                // because create below only asks for that class.
                return (T) new TransitionViewModel(roundResult, ActionFactory.INSTANCE.findPlayersCount$trivialive_release());
            }
        };
    }

    public final TransitionViewModel create(Fragment fragment, FinishRound.RoundResult roundResult) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        Intrinsics.checkParameterIsNotNull(roundResult, "roundResult");
        // The provider returns the view model already stored for this fragment if there is one, so
        // the factory and its round result are used only on the first call.
        ViewModel viewModel = ViewModelProviders.of(fragment, this.createFactory(roundResult)).get(TransitionViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(fr\u2026ionViewModel::class.java)");
        return (TransitionViewModel) viewModel;
    }
}
