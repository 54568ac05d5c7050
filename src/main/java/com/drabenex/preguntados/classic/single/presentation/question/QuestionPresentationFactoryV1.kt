/*
 * Builds a QuestionPresenterV1 for a view, creating each action fresh from the right-answer and
 * actions factories; @JvmStatic makes createPresenter callable statically from Java.
 */
package com.drabenex.preguntados.classic.single.presentation.question

import com.drabenex.preguntados.classic.single.infrastructure.ActionsFactory
import com.drabenex.preguntados.rightanswer.core.action.ClassicConsumeRightAnswer
import com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory

object QuestionPresentationFactoryV1 {

    @JvmStatic
    fun createPresenter(view: QuestionContractV1.View): QuestionPresenterV1 {
        // Arguments are positional: the bomb and right-answer tutorial checks have the same type,
        // so swapping them would still compile but would invert the tutorial logic.
        return QuestionPresenterV1(
            view,
            RightAnswerFactory.createGetRightAnswerBalance(),
            ClassicConsumeRightAnswer(RightAnswerFactory.createRightAnswerEconomyService()),
            RightAnswerFactory.INSTANCE.createSetMustShowRightAnswerMiniShop(),
            ActionsFactory.createIsBombPowerUpTutorialAvailable(),
            ActionsFactory.createIsRightAnswerTutorialAvailable(),
            ActionsFactory.createMarkBombTutorialWrongAnswer(),
            ActionsFactory.createMarkRightAnswerTutorialWrongAnswer(),
            ActionsFactory.createCompleteRightAnswerTutorial()
        )
    }
}
