/*
 * Lifecycle factory that returns a new QuestionFactoryPanelViewModel for any requested class,
 * since create ignores modelClass and casts unchecked.
 */
package com.drabenex.preguntados.questionsfactory.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class QuestionFactoryPanelViewModelProviderFactory implements ViewModelProvider.Factory {
    QuestionFactoryPanelViewModelProviderFactory() {
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new QuestionFactoryPanelViewModel();
    }
}
