package com.drabenex.preguntados.ui.game.question.core.action

import com.drabenex.preguntados.ui.game.question.core.service.AnimationService
import com.drabenex.preguntados.ui.game.question.view.animation.QuestionAnimation
import ht.d0_2
import ht.u_2

class GetQuestionAnimations(
    private val animationServices: List<AnimationService>
) {

    /**
     * Merges the animations from every configured service into one list result.
     */
    fun get(): d0_2<List<QuestionAnimation>> {
        return u_2.fromIterable(this.animationServices)
            .concatMap(AnimationToQuestionAnimations)
            .toList()
    }
}
