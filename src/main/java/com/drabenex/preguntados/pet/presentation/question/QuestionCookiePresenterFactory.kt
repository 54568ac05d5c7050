/*
 * Builds the question cookie presenter, getting both food checks from the shared Factory with the
 * given context.
 */
package com.drabenex.preguntados.pet.presentation.question

import android.content.Context
import com.drabenex.preguntados.pet.infrastructure.Factory

object QuestionCookiePresenterFactory {

    /**
     * The view is passed on to the presenter, which holds it weakly.
     */
    fun create(view: QuestionCookieContract.View, context: Context): QuestionCookieContract.Presenter {
        return QuestionCookiePresenter(
            view,
            Factory.createCurrentQuestionGivesFood(context),
            Factory.createLastQuestionGivesFood(context)
        )
    }

}
