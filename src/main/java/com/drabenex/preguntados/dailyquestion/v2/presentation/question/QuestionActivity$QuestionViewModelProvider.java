/*
 * Lazy initializer for the activity's view model. On first access it asks ViewModelProviders for
 * the QuestionViewModel scoped to this activity, supplying a factory built from the activity
 * context and the session configuration. The result is cached by the activity's Lazy, so every
 * later getViewModel call returns the same instance.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.question;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.dailyquestion.v2.presentation.DailyQuestionModuleKt;
import com.drabenex.preguntados.dailyquestion.v2.presentation.question.viewmodel.QuestionViewModel;
import com.drabenex.preguntados.dailyquestion.v2.presentation.question.viewmodel.QuestionViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class QuestionActivity$QuestionViewModelProvider extends Lambda implements Function0 {
    final QuestionActivity activity;

    private QuestionViewModel createViewModel() {
        // The factory is used only when no QuestionViewModel is already stored for this activity's
        // scope. Otherwise the stored one is returned and the new factory goes unused.
        return ViewModelProviders.of((FragmentActivity) activity,
                (ViewModelProvider.Factory) (new QuestionViewModelFactory((Context) activity,
                        DailyQuestionModuleKt.sessionConfiguration(activity))))
                .get(QuestionViewModel.class);
    }

    QuestionActivity$QuestionViewModelProvider(QuestionActivity activity) {
        super(0);
        this.activity = activity;
    }

    public java.lang.Object invoke() {
        return createViewModel();
    }
}
