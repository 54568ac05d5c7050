/*
 * Asks QuestionGivesFoodService whether the question at the CURRENT position gives food for the
 * feature in ActionData, and returns the answer unchanged.
 */
package com.drabenex.preguntados.pet.core.action.question

import com.drabenex.preguntados.pet.core.domain.Feature
import com.drabenex.preguntados.pet.core.service.QuestionGivesFoodService

class CurrentQuestionGivesFood(private val questionGivesFoodService: QuestionGivesFoodService) {

    operator fun invoke(actionData: ActionData): Boolean {
        return questionGivesFoodService.invoke(actionData.feature, QuestionGivesFoodService.Position.CURRENT)
    }

    data class ActionData(val feature: Feature)

}
