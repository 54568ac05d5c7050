/*
 * Plays the animations that follow a correct answer on a question widget. When the correct-answer
 * animation ends, it fetches the animations, keeps an iterator over them and shows the first valid
 * one. Each time the view reports that an animation ended, it moves to the next one. When none
 * remain, or none have arrived yet, it tells the view to end.
 */
package com.drabenex.preguntados.ui.game.question.view

import com.drabenex.preguntados.ui.game.question.core.action.GetQuestionAnimations
import com.drabenex.preguntados.ui.game.question.view.animation.QuestionAnimation
import gt.b_2
import jt.a_2

class QuestionViewPresenter(
    private val view: QuestionWidgetView,
    private val getQuestionAnimations: GetQuestionAnimations
) {

    private val subscriptions = a_2()
    /**
     * Null until the fetch delivers, and a later fetch replaces it.
     */
    private var receivedAnimations: Iterator<QuestionAnimation>? = null

    fun onCorrectAnswerAnimationEnd() {
        subscriptions.b(getQuestionAnimations.get()
            .L(iu.a_2.c())
            .A(b_2.e())
            .I {
                receivedAnimations = it.iterator()
                showNextAnimation()
            })
    }

    fun onQuestionAnimationEnded() = showNextAnimation()

    // Shows the next valid animation, skipping invalid ones
    private fun showNextAnimation() {
        receivedAnimations?.let { list ->
            if (list.hasNext()) {
                val animation = list.next()
                if (animation.isValid()) {
                    view.showAnimation(animation)
                } else {
                    showNextAnimation()
                }
            } else {
                view.endAnimations()
            }
        } ?: view.endAnimations()
    }
}
