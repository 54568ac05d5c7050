/*
 * Predicts whether the next question of a feature will give food. It compares the next question
 * number with the numbers configured for that feature in the settings.
 */
package com.drabenex.preguntados.pet.core.action

import com.drabenex.preguntados.pet.core.domain.Feature
import com.drabenex.preguntados.pet.core.repository.SettingsRepository
import com.drabenex.preguntados.pet.core.service.QuestionCountService

class NextQuestionGivesFood(
        private val settingsRepository: SettingsRepository,
        private val questionCountService: QuestionCountService
) {

    data class ActionData(val feature: Feature)

    /**
     * If 4 questions have been answered and the settings list [5, 10], the next number is 5 and
     * the result is true.
     */
    fun invoke(actionData: ActionData): Boolean =
        actionData.feature.nextQuestionNumber().let { nextQuestionNumber ->
            foodQuestionNumbers(actionData.feature).contains(nextQuestionNumber)
        }

    /**
     * Missing settings or a feature with no entry give an empty list, so the answer is false.
     */
    private fun foodQuestionNumbers(feature: Feature): List<Int> =
        settingsRepository.find()?.foodPerFeature?.get(feature) ?: emptyList()

    private fun Feature.nextQuestionNumber() = questionCountService.lastQuestionsAnswered(this) + 1

}
