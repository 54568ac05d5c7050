/*
 * Reports that food was earned only when the last question gives food and QuestionCountService
 * says it was answered correctly.
 */
package com.drabenex.preguntados.pet.core.action.question

import com.drabenex.preguntados.pet.core.domain.Feature
import com.drabenex.preguntados.pet.core.service.QuestionCountService
import com.drabenex.preguntados.pet.core.service.QuestionGivesFoodService

class EarnedFoodInLastQuestion(private val questionCountService: QuestionCountService,
                               private val lastQuestionGivesFoodService: QuestionGivesFoodService) {

    operator fun invoke(actionData: ActionData): Boolean {
        // This check short-circuits, so the answer is only checked when food is on offer. No
        // position is passed, so the service's default position applies.
        if (!lastQuestionGivesFoodService.invoke(actionData.feature)) return false

        return questionCountService.lastQuestionAnsweredOk(actionData.feature)
    }

    data class ActionData(val feature: Feature)

}
