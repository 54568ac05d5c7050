package com.drabenex.preguntados.questionsfactory.suggestquestion.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.questionsfactory.config.domain.actions.FetchQuestionFactoryConfig;

import m.f0.d.m_2;

public final class SuggestQuestionSelectCategoryViewModelProviderFactory implements ViewModelProvider.Factory {

    final FetchQuestionFactoryConfig fetchQuestionFactoryConfig;

    SuggestQuestionSelectCategoryViewModelProviderFactory(FetchQuestionFactoryConfig fetchQuestionFactoryConfig) {
        this.fetchQuestionFactoryConfig = fetchQuestionFactoryConfig;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        m_2.c(modelClass, "modelClass");
        return (T)(new SuggestQuestionSelectCategoryViewModel(fetchQuestionFactoryConfig));
    }
}
