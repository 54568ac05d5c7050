/*
 * Builds a QuestionRatePresenterV1 for a given view. It wires in two right-answer mini-shop
 * actions made by RightAnswerFactory.INSTANCE, the shared extraChanceService held by
 * ClassicModeViewFactory, and the evaluator passed in by the caller.
 */
package com.drabenex.preguntados.classic.single.presentation.rate

import com.drabenex.preguntados.classic.single.presentation.ClassicModeViewFactory
import com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory
import com.drabenex.preguntados.ui.game.question.core.action.EvaluateQuestionsAnsweredForFeedback

object QuestionRatePresenterFactoryV1 {

    /**
     * JvmStatic lets Java callers invoke create directly on the object, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun create(view: QuestionRateContractV1.View, evaluateQuestionsAnsweredForFeedback: EvaluateQuestionsAnsweredForFeedback): QuestionRatePresenterV1 {
        return QuestionRatePresenterV1(view,
                RightAnswerFactory.INSTANCE.createMustShowRightAnswerMiniShop(),
                RightAnswerFactory.INSTANCE.createSetAsShownRightAnswerMiniShop(),
                ClassicModeViewFactory.extraChanceService,
                evaluateQuestionsAnsweredForFeedback)
    }

}
