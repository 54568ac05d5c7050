package com.drabenex.preguntados.ui.game.question.core.action

import com.drabenex.preguntados.ui.game.question.core.service.AnimationService
import com.drabenex.preguntados.ui.game.question.view.animation.QuestionAnimation
import ht.z_2
import lt.o_2

/**
 * Shared stateless mapper used by GetQuestionAnimations to turn each service's single animation
 * into the type concatMap expects.
 */
object AnimationToQuestionAnimations : o_2<AnimationService, z_2<out QuestionAnimation>> {

    private fun toQuestionAnimations(it: AnimationService): z_2<QuestionAnimation> {
        return it.get().Q()
    }

    override fun apply(t: AnimationService): z_2<out QuestionAnimation> {
        return toQuestionAnimations(t)
    }
}
