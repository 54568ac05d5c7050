/*
 * Reports whether the feature's last answered question was a food question and was answered
 * correctly.
 */
package com.drabenex.preguntados.pet.core.action

import com.drabenex.preguntados.pet.core.domain.Feature
import com.drabenex.preguntados.pet.core.service.LastQuestionFoodService
import com.drabenex.preguntados.pet.core.service.QuestionCountService

class EarnedFoodInLastQuestion(
    private val questionCountService: QuestionCountService,
    private val lastQuestionFoodService: LastQuestionFoodService
) {

    data class ActionData(val feature :Feature)

    /**
     * The correctness lookup runs only when the food check passes, so a non-food question returns
     * false without consulting the count service.
     */
    fun invoke(actionData: ActionData): Boolean =
        if (!lastQuestionFoodService(actionData.feature)) {
            false
        } else {
            questionCountService.lastQuestionAnsweredOk(actionData.feature)
        }

}
