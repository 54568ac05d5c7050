/*
 * Decides whether the cookie widget is shown by asking one of two food checks, then calling
 * showView or hideView on the view.
 */
package com.drabenex.preguntados.pet.presentation.question

import com.drabenex.preguntados.pet.core.action.question.CurrentQuestionGivesFood
import com.drabenex.preguntados.pet.core.action.question.LastQuestionGivesFood
import com.drabenex.preguntados.pet.core.domain.Feature
import java.lang.ref.WeakReference

class QuestionCookiePresenter(
    view: QuestionCookieContract.View,
    private val currentQuestionGivesFood: CurrentQuestionGivesFood,
    private val lastQuestionGivesFood: LastQuestionGivesFood
) :
    QuestionCookieContract.Presenter {

    /**
     * The view is held weakly so the presenter does not keep it alive; once it has been collected,
     * both bind methods do nothing.
     */
    private var viewWeakReference: WeakReference<QuestionCookieContract.View> = WeakReference(view)

    override fun onBindActualQuestionToView(feature: Feature) {
        if (currentQuestionGivesFood(CurrentQuestionGivesFood.ActionData(feature))) {
            viewWeakReference.get()?.showView()
        } else {
            viewWeakReference.get()?.hideView()
        }
    }

    override fun onBindPreviewLastQuestionToView(feature: Feature?) {
        // A null feature skips the check and hides the view, just as a false result does.
        if (feature != null && lastQuestionGivesFood(LastQuestionGivesFood.ActionData(feature))) {
            viewWeakReference.get()?.showView()
        } else {
            viewWeakReference.get()?.hideView()
        }
    }

}
