/*
 * Contract for anything that produces a QuestionAnimation wrapped in d0_2.
 */
package com.drabenex.preguntados.ui.game.question.core.service

import com.drabenex.preguntados.ui.game.question.view.animation.QuestionAnimation
import ht.d0_2

interface AnimationService {

    fun get(): d0_2<QuestionAnimation>
}
