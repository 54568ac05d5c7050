/*
 * Reports whether the last question earned food in the classic feature, by asking the shared
 * EarnedFoodInLastQuestion check with Feature.CLASSIC.
 */
package com.drabenex.preguntados.pet.core.action.cookie

import com.drabenex.preguntados.pet.core.action.question.EarnedFoodInLastQuestion
import com.drabenex.preguntados.pet.core.domain.Feature

class ClassicFoodIsEarned(private val earnedFoodInLastQuestionGivesFood: EarnedFoodInLastQuestion) {

    operator fun invoke(): Boolean {
        return earnedFoodInLastQuestionGivesFood(EarnedFoodInLastQuestion.ActionData(Feature.CLASSIC))
    }

}
