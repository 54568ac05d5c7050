/*
 * Builds the question screen's view model from dependencies made by the shared Factory, passing
 * the Context to those that take it.
 */
package com.drabenex.preguntados.survival.v1.presentation.game.question;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;

import com.drabenex.preguntados.survival.v1.infrastructure.Factory;

public final class QuestionViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Context context;

    public QuestionViewModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not checked, so each call returns a new QuestionViewModel cast to T. The
        // null CountDown goes with mask 16, which is 0x10, so the constructor puts a new CountDown
        // in its place.
        return (T) new QuestionViewModel(
                Factory.INSTANCE.createGetCurrentQuestion(),
                Factory.INSTANCE.createAnswerQuestion(this.context),
                Factory.INSTANCE.createObserveQuestionResult(),
                Factory.INSTANCE.createGetGameConfig(),
                null,
                Factory.INSTANCE.createAnalytics(this.context),
                Factory.INSTANCE.createEconomyService(),
                Factory.INSTANCE.createUseRightAnswer(this.context),
        16, null);
    }
}
