/*
 * Provides the pet food reward animation for Feature.CLASSIC, loading it only when the returned
 * Single is subscribed.
 */
package com.drabenex.preguntados.ui.game.question.infrastructure.service

import com.drabenex.preguntados.pet.PetModule
import com.drabenex.preguntados.pet.core.domain.Feature
import com.drabenex.preguntados.ui.game.question.core.service.AnimationService
import com.drabenex.preguntados.ui.game.question.view.animation.QuestionAnimation
import io.reactivex.rxjava3.core.Single

class PetFoodEarnedAnimationService : AnimationService {

    companion object {

        private fun loadFoodAnimation(): QuestionAnimation {
            // A null path from PetModule yields QuestionAnimation.empty() instead of an error, so
            // list building downstream still gets one item.
            return PetModule.foodAnimationPath(Feature.CLASSIC)?.let {
                QuestionAnimation.createWithPath(it)
            } ?: QuestionAnimation.empty()
        }
    }

    override fun get(): Single<QuestionAnimation> {
        return Single.fromCallable {
            loadFoodAnimation()
        }
    }
}
