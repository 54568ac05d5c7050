/*
 * Builds the question factory view model for a FragmentActivity. It creates the view model's two
 * dependencies from the activity's application context and hands them to
 * QuestionFactoryViewModelProviderFactory, which the lifecycle library calls to construct the
 * instance.
 */
package com.drabenex.preguntados.questionsfactory.viewmodel;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.questionsfactory.config.domain.actions.FetchQuestionFactoryConfig;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.factory.QuestionFactoryConfigComponentsCreator;
import com.drabenex.preguntados.questionsfactory.infrastructure.QuestionsFactorySharedPreferencesRepository;
import com.drabenex.preguntados.questionsfactory.infrastructure.QuestionsFactorySharedPreferencesService;

public final class QuestionFactoryViewModelFactory {
    public static final QuestionFactoryViewModelFactory INSTANCE = new QuestionFactoryViewModelFactory();

    private QuestionFactoryViewModelFactory() {
    }

    private final ViewModelProvider.Factory createFactory(QuestionsFactorySharedPreferencesRepository questionsFactorySharedPreferencesRepository, FetchQuestionFactoryConfig fetchQuestionFactoryConfig) {
        return new QuestionFactoryViewModelProviderFactory(fetchQuestionFactoryConfig, questionsFactorySharedPreferencesRepository);
    }

    public static final QuestionFactoryViewModel create(FragmentActivity activity) {
        QuestionsFactorySharedPreferencesService.Companion companion = QuestionsFactorySharedPreferencesService.Companion;
        Context applicationContext = activity.getApplicationContext();
        // The service is passed where createFactory expects a
        // QuestionsFactorySharedPreferencesRepository, so it serves as that type; it gets only the
        // application context, not the activity itself.
        QuestionsFactorySharedPreferencesService create = companion.create(applicationContext);
        Context applicationContext2 = activity.getApplicationContext();
        // Both dependencies are built on every call, but ViewModelProviders returns the activity's
        // stored view model when one exists, so these new objects are used only on the first call;
        // createFactory takes the repository first and the provider factory takes the fetch action
        // first.
        ViewModel viewModel = ViewModelProviders.of(activity, INSTANCE.createFactory(create, QuestionFactoryConfigComponentsCreator.createFetchQuestionFactoryConfigAction(applicationContext2))).get(QuestionFactoryViewModel.class);
        return (QuestionFactoryViewModel) viewModel;
    }
}
