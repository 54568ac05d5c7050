/*
 * Supplies the animation services that GetQuestionAnimations reads. The list holds only the pet
 * food service, and its order sets the order of the resulting animations.
 */
package com.drabenex.preguntados.ui.game.question.core.factory

import com.drabenex.preguntados.ui.game.question.core.service.AnimationService
import com.drabenex.preguntados.ui.game.question.infrastructure.service.PetFoodEarnedAnimationService

object QuestionServiceFactory {

    fun createAnimationServices(): List<AnimationService> {
        return listOf(PetFoodEarnedAnimationService())
    }
}
