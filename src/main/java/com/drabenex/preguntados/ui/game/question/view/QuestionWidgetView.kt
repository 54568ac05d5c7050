/*
 * Callbacks the question presenter uses to play each animation and to close the sequence.
 */
package com.drabenex.preguntados.ui.game.question.view

import com.drabenex.preguntados.ui.game.question.view.animation.QuestionAnimation

interface QuestionWidgetView {

    fun showAnimation(animation: QuestionAnimation)

    fun endAnimations()
}
