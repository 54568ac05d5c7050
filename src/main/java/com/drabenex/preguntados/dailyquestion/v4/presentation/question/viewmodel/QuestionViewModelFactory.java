/*
 * Builds a QuestionViewModel from a given question, a session configuration and a context. It
 * pulls the answer, premium-answer and timeout use cases, analytics and the last-play-type
 * repository from DailyQuestionFactory, and supplies a new CountDown.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.question.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.DailyQuestionFactory;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.SessionConfiguration;

import kotlin.jvm.internal.Intrinsics;
public final class QuestionViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context context;
    private final SessionConfiguration configuration;
    private final Question receivedQuestion;

    public QuestionViewModelFactory(Context context, SessionConfiguration sessionConfiguration, Question question) {
        // Each argument is checked up front, so a null fails at construction rather than later
        // inside create.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "configuration");
        Intrinsics.checkParameterIsNotNull(question, "receivedQuestion");
        this.context = context;
        this.configuration = sessionConfiguration;
        this.receivedQuestion = question;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Only modelClass is null-checked, and a QuestionViewModel is returned cast to T. Each
        // call builds its own set of use cases and a fresh CountDown, so no timer is shared
        // between view models.
        return (T) new QuestionViewModel(this.receivedQuestion, DailyQuestionFactory.INSTANCE.createAnswerDailyQuestion(this.context, this.configuration), DailyQuestionFactory.INSTANCE.createAnswerDailyQuestionPremium(this.context, this.configuration), DailyQuestionFactory.INSTANCE.createQuestionTimeOut(this.context, this.configuration), DailyQuestionFactory.INSTANCE.createAnalytics(this.context), new CountDown(), DailyQuestionFactory.INSTANCE.getLastPlayTypeRepository());
    }
}
