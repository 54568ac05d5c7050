/*
 * Singleton helper that gets a SuggestQuestionSelectCategoryViewModel for a fragment. It builds a
 * FetchQuestionFactoryConfig from the fragment's context, wraps it in a provider factory, and asks
 * ViewModelProviders for the instance scoped to that fragment. The provider reuses an already
 * stored instance, so the factory only builds one the first time.
 */
package com.drabenex.preguntados.questionsfactory.suggestquestion.viewmodel;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.questionsfactory.config.domain.actions.FetchQuestionFactoryConfig;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.factory.QuestionFactoryConfigComponentsCreator;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestQuestionSelectCategoryViewModelFactory {

    public static final SuggestQuestionSelectCategoryViewModelFactory INSTANCE = new SuggestQuestionSelectCategoryViewModelFactory();

    private SuggestQuestionSelectCategoryViewModelFactory() {

    }

    private final ViewModelProvider.Factory createViewModelFactory(FetchQuestionFactoryConfig fetchQuestionFactoryConfig) {
        return new SuggestQuestionSelectCategoryViewModelProviderFactory(fetchQuestionFactoryConfig);
    }

    public static final SuggestQuestionSelectCategoryViewModel create(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        // requireContext throws unless the fragment is attached, so create must be called no
        // earlier than onCreate.
        Context context = fragment.requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "fragment.requireContext()");
        // A new fetch action is built on every call, even when the provider returns an existing
        // view model and ignores it.
        FetchQuestionFactoryConfig fetchQuestionFactoryConfig =
                QuestionFactoryConfigComponentsCreator.createFetchQuestionFactoryConfigAction(context);
        ViewModel viewModel = ViewModelProviders.of(fragment, INSTANCE.createViewModelFactory(fetchQuestionFactoryConfig))
                .get(SuggestQuestionSelectCategoryViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(fr…oryViewModel::class.java]");
        return (SuggestQuestionSelectCategoryViewModel) viewModel;
    }

}
