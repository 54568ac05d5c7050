/*
 * Builds QuestionViewModel instances for the androidx ViewModelProvider, taking the play, answer,
 * timeout and analytics collaborators from DailyQuestionFactory with the stored context and
 * session configuration.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.question.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;

import com.drabenex.preguntados.dailyquestion.v2.infrastructure.DailyQuestionFactory;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.SessionConfiguration;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context context;
    private final SessionConfiguration configuration;

    /**
     * Both arguments are required; a null one fails its Intrinsics check.
     */
    public QuestionViewModelFactory(Context context, SessionConfiguration configuration) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        this.context = context;
        this.configuration = configuration;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The requested class is only null-checked: a QuestionViewModel is built and cast to T for
        // any class, and each call makes new collaborators and its own CountDown, so view models
        // share no timer.
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // A fresh CountDown, the view model's default for its fifth argument.
        return (T) new QuestionViewModel(DailyQuestionFactory.INSTANCE.createPlayDailyQuestion(this.context, this.configuration),
                DailyQuestionFactory.INSTANCE.createAnswerDailyQuestion(this.context, this.configuration),
                DailyQuestionFactory.INSTANCE.createQuestionTimeOut(this.context, this.configuration),
                DailyQuestionFactory.INSTANCE.createAnalytics(this.context),
                new CountDown());
    }

}
