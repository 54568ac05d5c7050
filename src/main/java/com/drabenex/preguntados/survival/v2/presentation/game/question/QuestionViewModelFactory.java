/*
 * Builds QuestionViewModel instances for ViewModelProviders, wiring in dependencies taken from
 * Factory and SurvivalModule plus the context given at construction.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.question;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.survival.v2.SurvivalModule;
import com.drabenex.preguntados.survival.v2.infrastructure.Factory;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Kept for create, which passes it to the answer-question, analytics and use-right-answer
     * dependencies.
     */
    private final Context context;

    public  QuestionViewModelFactory(Context context) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create( Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // modelClass is only null-checked, and a QuestionViewModel is returned for any requested
        // class, cast unchecked to T. A request for another ViewModel type therefore fails with
        // ClassCastException where the caller uses the result as that type.
        return (T) new QuestionViewModel(Factory.INSTANCE.createGetCurrentQuestion(), Factory.INSTANCE.createAnswerQuestion(context), Factory.INSTANCE.createObserveQuestionResult(), Factory.INSTANCE.createGetGameConfig(), Factory.INSTANCE.getRightAnswerMinishopScheduler(), null, Factory.INSTANCE.createAnalytics(context), Factory.INSTANCE.createEconomyService(), Factory.INSTANCE.createUseRightAnswer(context), SurvivalModule.INSTANCE.getGameVariants(), Factory.INSTANCE.getGameErrorSubject$preguntados(), 32, null);
    }
}
