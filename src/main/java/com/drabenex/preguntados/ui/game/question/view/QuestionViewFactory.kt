/*
 * Wires a QuestionViewPresenter to a widget view and builds its animation action from the services
 * QuestionServiceFactory creates. @JvmStatic lets Java call it without INSTANCE.
 */
package com.drabenex.preguntados.ui.game.question.view

import com.drabenex.preguntados.ui.game.question.core.action.GetQuestionAnimations
import com.drabenex.preguntados.ui.game.question.core.factory.QuestionServiceFactory

object QuestionViewFactory {

    @JvmStatic
    fun createPresenter(view: QuestionWidgetView): QuestionViewPresenter =
        QuestionViewPresenter(
            view = view,
            getQuestionAnimations = GetQuestionAnimations(
                QuestionServiceFactory.createAnimationServices()
            )
        )

}
