/*
 * Undoes the last counted answer for a feature when it was a wrong answer on a food-giving
 * question, so a retry does not leave that failure in the count. It uses the same
 * toggle-and-classic skip rule as answering.
 */
package com.drabenex.preguntados.pet.core.action.question

import com.drabenex.preguntados.pet.core.domain.Feature
import com.drabenex.preguntados.pet.core.service.QuestionCountService
import com.drabenex.preguntados.pet.core.service.QuestionGivesFoodService
import com.drabenex.preguntados.pet.infrastructure.service.TogglesService

import io.reactivex.rxjava3.core.Completable

class RetryQuestion(
    private val questionCountService: QuestionCountService,
    private val lastQuestionGivesFoodService: QuestionGivesFoodService,
    private val togglesService: TogglesService
) {
    operator fun invoke(feature: Feature): Completable {
        if (isSkipped(feature)) {
            return Completable.complete()
        }

        // fromCallable defers reading and removing until subscription.
        return Completable.fromCallable { removeLastIfNeeded(feature) }
    }

    private fun removeLastIfNeeded(feature: Feature) {
        if (isWrongFoodAnswer(feature)) {
            questionCountService.removeLastOne(feature)
        }
    }

    /**
     * Only true when both hold; a correct food answer, or any answer to a question that gives no
     * food, is kept.
     */
    private fun isWrongFoodAnswer(feature: Feature) =
        lastQuestionGivesFoodService(feature) && !questionCountService.lastQuestionAnsweredOk(
            feature
        )

    private fun isSkipped(feature: Feature): Boolean =
        togglesService.isPetsAccreditCookiesFromFlutterEnabled() && feature.isClassic()
}
