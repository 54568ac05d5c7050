/*
 * Collects the animations from every configured AnimationService into one list for the question
 * screen.
 */
package com.drabenex.preguntados.ui.game.question.core.action

import com.drabenex.preguntados.ui.game.question.core.service.AnimationService
import com.drabenex.preguntados.ui.game.question.view.animation.QuestionAnimation
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable

class GetQuestionAnimations(
    private val animationServices: List<AnimationService>
) {

    fun get(): Single<List<QuestionAnimation>> {
        // concatMap keeps the services' order in the list, and an empty service list yields an
        // empty list.
        return Observable.fromIterable(this.animationServices)
            .concatMap(AnimationToQuestionAnimations)
            .toList()
    }
}
