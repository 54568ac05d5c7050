/*
 * Lifecycle factory that keeps the fetch action and preferences repository it is constructed with
 * and passes them to each QuestionFactoryViewModel it creates.
 */
package com.drabenex.preguntados.questionsfactory.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.questionsfactory.config.domain.actions.FetchQuestionFactoryConfig;
import com.drabenex.preguntados.questionsfactory.infrastructure.QuestionsFactorySharedPreferencesRepository;

public final class QuestionFactoryViewModelProviderFactory implements ViewModelProvider.Factory {
    final FetchQuestionFactoryConfig fetchQuestionFactoryConfigAction;
    final QuestionsFactorySharedPreferencesRepository questionsFactorySharedPreferencesRepository;

    QuestionFactoryViewModelProviderFactory(FetchQuestionFactoryConfig fetchQuestionFactoryConfig, QuestionsFactorySharedPreferencesRepository questionsFactorySharedPreferencesRepository) {
        this.fetchQuestionFactoryConfigAction = fetchQuestionFactoryConfig;
        this.questionsFactorySharedPreferencesRepository = questionsFactorySharedPreferencesRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored and the cast is unchecked, so any requested class gets a
        // QuestionFactoryViewModel; each call makes a new view model that shares the same two
        // dependency objects.
        return (T) new QuestionFactoryViewModel(this.fetchQuestionFactoryConfigAction, this.questionsFactorySharedPreferencesRepository);
    }
}
