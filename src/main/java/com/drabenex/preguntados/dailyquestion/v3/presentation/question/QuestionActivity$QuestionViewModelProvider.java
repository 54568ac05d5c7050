/*
 * Lazy initializer behind QuestionActivity's viewModel field, run on the first getViewModel call
 * in onCreate. It asks ViewModelProviders for the QuestionViewModel scoped to the activity. It
 * supplies a QuestionViewModelFactory built from the activity context, sessionConfiguration for
 * the activity and Navigation's question value for the activity.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.question;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.dailyquestion.v3.presentation.DailyQuestionModuleKt;
import com.drabenex.preguntados.dailyquestion.v3.presentation.Navigation;
import com.drabenex.preguntados.dailyquestion.v3.presentation.question.viewmodel.QuestionViewModel;
import com.drabenex.preguntados.dailyquestion.v3.presentation.question.viewmodel.QuestionViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class QuestionActivity$QuestionViewModelProvider extends Lambda implements Function0 {
    final QuestionActivity activity;

    @Override
    public Object invoke() {
        return createViewModel();
    }

    public final QuestionViewModel createViewModel() {
        // The factory is consulted only while the activity's ViewModelStore holds no
        // QuestionViewModel; after a configuration change the existing instance is returned.
        return ViewModelProviders.of((FragmentActivity) this.activity, (ViewModelProvider.Factory) new QuestionViewModelFactory((Context) this.activity, DailyQuestionModuleKt.sessionConfiguration(this.activity), Navigation.INSTANCE.question(this.activity))).get(QuestionViewModel.class);
    }

    QuestionActivity$QuestionViewModelProvider(QuestionActivity questionActivity) {
        super(0);
        this.activity = questionActivity;
    }
}
