/*
 * Gives the lifecycle provider a question view model built from the stored question, plus answer
 * and time-out actions and analytics made by DailyQuestionFactory from the context and session
 * configuration.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.question.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.DailyQuestionFactory;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.SessionConfiguration;

public final class QuestionViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context context;
    private final SessionConfiguration configuration;
    private final Question question;

    public QuestionViewModelFactory(Context context, SessionConfiguration sessionConfiguration, Question question) {
        this.context = context;
        this.configuration = sessionConfiguration;
        this.question = question;
    }
    
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // The requested class is not inspected. Each call builds fresh collaborators and its own
        // CountDown, so two view models never share a timer or its subscription.
        return (T) new QuestionViewModel(this.question, DailyQuestionFactory.INSTANCE.createAnswerDailyQuestion(this.context, this.configuration), DailyQuestionFactory.INSTANCE.createQuestionTimeOut(this.context, this.configuration), DailyQuestionFactory.INSTANCE.createAnalytics(this.context), new CountDown());
    }
}
