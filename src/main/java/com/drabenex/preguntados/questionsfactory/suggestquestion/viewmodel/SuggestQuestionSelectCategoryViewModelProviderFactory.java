package com.drabenex.preguntados.questionsfactory.suggestquestion.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.questionsfactory.config.domain.actions.FetchQuestionFactoryConfig;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModelProvider factory that builds the select-category view model around the fetch action
 * given at construction.
 */
public final class SuggestQuestionSelectCategoryViewModelProviderFactory implements ViewModelProvider.Factory {

    final FetchQuestionFactoryConfig fetchQuestionFactoryConfig;

    SuggestQuestionSelectCategoryViewModelProviderFactory(FetchQuestionFactoryConfig fetchQuestionFactoryConfig) {
        this.fetchQuestionFactoryConfig = fetchQuestionFactoryConfig;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        return (T)(new SuggestQuestionSelectCategoryViewModel(fetchQuestionFactoryConfig));
    }
}
