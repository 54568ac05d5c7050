/*
 * Builds the question screen's presenter, wiring a caller-supplied view to right-answer
 * collaborators from RightAnswerFactory.
 */
package com.drabenex.preguntados.ui.game.question.presentation;

import com.drabenex.preguntados.rightanswer.core.action.ClassicConsumeRightAnswer;
import com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory;
import com.drabenex.preguntados.ui.game.question.presentation.presenter.QuestionContract;
import com.drabenex.preguntados.ui.game.question.presentation.presenter.QuestionPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionPresentationFactory
{

    /**
     * Sole instance, since the constructor is private; createPresenter is static and never uses
     * it.
     */
    public static final QuestionPresentationFactory INSTANCE = new QuestionPresentationFactory();

    private QuestionPresentationFactory()
    {
    }

    public static final QuestionPresenter createPresenter(QuestionContract.View view)
    {
        // Fails on a null view before anything is built.
        Intrinsics.checkNotNullParameter(view, "view");
        // Every call yields a new presenter around a new ClassicConsumeRightAnswer wrapping the
        // economy service.
        return new QuestionPresenter(view,
                RightAnswerFactory.createGetRightAnswerBalance(),
                new ClassicConsumeRightAnswer(RightAnswerFactory.createRightAnswerEconomyService()),
                RightAnswerFactory.INSTANCE.createSetMustShowRightAnswerMiniShop());
    }
}
