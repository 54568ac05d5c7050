/*
 * Builds a QuestionPresenterV1 for a given view by wiring in right-answer balance, consume and
 * mini-shop flag actions, a subjects action and an A/B test service, each taken from its own
 * factory, so callers supply only the view.
 */
package com.drabenex.preguntados.classic.single.presentation.question;

import com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory;
import com.drabenex.preguntados.subjects.SuggestedSubjectsABModule;
import com.drabenex.preguntados.subjects.domain.ActionsFactory;
import com.drabenex.preguntados.ui.game.question.presentation.presenter.QuestionPresenterV1;

public final class QuestionPresentationFactoryV1 {

    /**
     * Singleton holder; createPresenter is static, so callers can use it without this instance.
     */
    public static final QuestionPresentationFactoryV1 INSTANCE = new QuestionPresentationFactoryV1();

    private QuestionPresentationFactoryV1() {
    }

    public static final QuestionPresenterV1 createPresenter(QuestionContractV1.View view) {
        return new QuestionPresenterV1(view, RightAnswerFactory.createGetRightAnswerBalance(), RightAnswerFactory.INSTANCE.createConsumeRightAnswer(), RightAnswerFactory.INSTANCE.createSetMustShowRightAnswerMiniShop(), ActionsFactory.createGetSubjectsAction(), SuggestedSubjectsABModule.Companion.createABTestService());
    }

}
