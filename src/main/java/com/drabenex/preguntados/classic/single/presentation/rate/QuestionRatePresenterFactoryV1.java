/*
 * Builds a QuestionRatePresenterV1 from the caller's view and feedback evaluator, plus use cases
 * for the right-answer mini shop and extra chance taken from their factories, so callers only
 * supply those two objects.
 */
package com.drabenex.preguntados.classic.single.presentation.rate;

import com.drabenex.preguntados.extrachance.core.ExtraChanceFactory;
import com.drabenex.preguntados.extrachance.core.domain.factory.ExtraChanceClassicFactory;
import com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory;
import com.drabenex.preguntados.ui.game.question.core.action.EvaluateQuestionsAnsweredForFeedback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates a presenter with its default use cases.
 */
public final class QuestionRatePresenterFactoryV1 {

    public static final QuestionRatePresenterV1 create(QuestionRateContractV1.View view, EvaluateQuestionsAnsweredForFeedback evaluateQuestionsAnsweredForFeedback) {
        // Both arguments are checked first, so a null fails with that parameter's name before any
        // factory is called.
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(evaluateQuestionsAnsweredForFeedback, "evaluateQuestionsAnsweredForFeedback");
        // Arguments are positional and must follow the presenter constructor's order: view, two
        // right-answer use cases, extra-chance subject, save and get extra-chance use cases, then
        // the evaluator.
        return new QuestionRatePresenterV1(
                view,
                RightAnswerFactory.INSTANCE.createMustShowRightAnswerMiniShop(),
                RightAnswerFactory.INSTANCE.createSetAsShownRightAnswerMiniShop(),
                ExtraChanceFactory.getExtraChanceSubject(),
                ExtraChanceClassicFactory.INSTANCE.createSaveExtraChance(),
                ExtraChanceClassicFactory.INSTANCE.createGetExtraQuestion(),
                evaluateQuestionsAnsweredForFeedback
        );
    }

}
