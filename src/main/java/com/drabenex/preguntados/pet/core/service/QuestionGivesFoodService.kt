/*
 * Decides whether a question answered in a feature earns pet food. While the status service is
 * inactive it answers false; otherwise it reads the feature's list of counts from settings and
 * checks whether the answered-question count, shifted by the position offset, is in that list.
 */
package com.drabenex.preguntados.pet.core.service

import com.drabenex.preguntados.pet.core.domain.Feature
import com.drabenex.preguntados.pet.core.repository.SettingsRepository

class QuestionGivesFoodService(
    private val settingsRepository: SettingsRepository,
    private val questionCountService: QuestionCountService,
    private val checkStatusService: CheckStatusService
) {
    operator fun invoke(feature: Feature, position: Position = Position.LAST): Boolean {
        if(!checkStatusService.isActive()) return false

        val foodForFeature = getFoodForFeature(feature)
        val answeredCount = calculateAnsweredCount(feature, position)

        return foodForFeature.contains(answeredCount)
    }

    private fun getFoodForFeature(feature: Feature) = settingsRepository.find()?.foodPerFeature?.get(feature) ?: emptyList()

    private fun calculateAnsweredCount(feature: Feature, position: Position): Int {
        return questionCountService.lastQuestionsAnswered(feature) + getPositionOffset(position)
    }

    private fun getPositionOffset(position: Position): Int {
        return when (position) {
            Position.LAST -> 0
            // CURRENT counts the question being answered now: with 4 already answered and food at
            // [5], CURRENT gives 5 and true, while LAST gives 4 and false.
            Position.CURRENT -> 1
        }
    }

    enum class Position {
        LAST,
        CURRENT
    }
}
