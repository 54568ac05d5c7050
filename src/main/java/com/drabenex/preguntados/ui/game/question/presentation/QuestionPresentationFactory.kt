/*
 * Builds a QuestionPresenter for the given view, using the right answer balance reader, consumer
 * and mini-shop flag setter from RightAnswerFactory. Every call builds a new presenter.
 */
package com.drabenex.preguntados.ui.game.question.presentation

import com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory
import com.drabenex.preguntados.ui.game.question.presentation.presenter.QuestionContract
import com.drabenex.preguntados.ui.game.question.presentation.presenter.QuestionPresenter

object QuestionPresentationFactory {

    @JvmStatic
    fun createPresenter(view: QuestionContract.View): QuestionPresenter {
        return QuestionPresenter(
            view,
            RightAnswerFactory.createGetRightAnswerBalance(),
            RightAnswerFactory.createConsumeRightAnswer(),
            RightAnswerFactory.createSetMustShowRightAnswerMiniShop()
        )
    }
}
