/*
 * Gets the panel view model scoped to a FragmentActivity, going through
 * QuestionFactoryPanelViewModelProviderFactory so the lifecycle library can build it.
 */
package com.drabenex.preguntados.questionsfactory.viewmodel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

public final class QuestionFactoryPanelViewModelFactory {
    public static final QuestionFactoryPanelViewModelFactory INSTANCE = new QuestionFactoryPanelViewModelFactory();

    private QuestionFactoryPanelViewModelFactory() {
    }

    private final ViewModelProvider.Factory createFactory() {
        return new QuestionFactoryPanelViewModelProviderFactory();
    }

    public static final QuestionFactoryPanelViewModel create(FragmentActivity activity) {
        // A new provider factory is made on each call, but ViewModelProviders returns the
        // activity's stored instance when one exists, so the factory only runs on the first
        // request.
        ViewModel viewModel = ViewModelProviders.of(activity, INSTANCE.createFactory()).get(QuestionFactoryPanelViewModel.class);
        return (QuestionFactoryPanelViewModel) viewModel;
    }
}
