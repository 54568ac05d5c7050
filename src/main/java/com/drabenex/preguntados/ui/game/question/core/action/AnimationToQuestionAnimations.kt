/*
 * Adapts each AnimationService into the observable source that GetQuestionAnimations concatenates,
 * by calling the service's get() and then Q() on its result. The object holds no state, so one
 * instance serves every call.
 */
package com.drabenex.preguntados.ui.game.question.core.action

import com.drabenex.preguntados.ui.game.question.core.service.AnimationService
import com.drabenex.preguntados.ui.game.question.view.animation.QuestionAnimation
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

object AnimationToQuestionAnimations : Function<AnimationService, ObservableSource<out QuestionAnimation>> {

    private fun toQuestionAnimations(it: AnimationService): ObservableSource<QuestionAnimation> {
        return it.get().Q()
    }

    override fun apply(t: AnimationService): ObservableSource<out QuestionAnimation> {
        return toQuestionAnimations(t)
    }
}
