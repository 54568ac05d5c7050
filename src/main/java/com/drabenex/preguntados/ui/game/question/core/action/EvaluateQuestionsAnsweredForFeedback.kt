/*
 * Decides whether to ask the player for feedback on image questions, and returns the decision
 * wrapped by d0_2.v so that it is worked out inside that wrapper rather than at the call. The
 * answer depends on the image-question count in the repository, the feature checker service and
 * two local preferences.
 */
package com.drabenex.preguntados.ui.game.question.core.action

import com.drabenex.preguntados.classic.single.domain.model.ImageQuestionAnswerRecordRepository
import com.drabenex.preguntados.classic.single.domain.service.ImageQuestionFeedbackFeatureCheckerService
import com.drabenex.preguntados.setting.Preference
import com.drabenex.preguntados.utils.preferences.LocalPreferences
import ht.d0_2

class EvaluateQuestionsAnsweredForFeedback(
    private val questionAmountRepository: ImageQuestionAnswerRecordRepository,
    private val imageQuestionFeedbackFeatureCheckerService: ImageQuestionFeedbackFeatureCheckerService,
    private val localPreferences: LocalPreferences
) {
    operator fun invoke(): d0_2<Boolean> {
        return d0_2.v { this.evaluate(this) }
    }

    private fun evaluate(evaluateQuestionsAnsweredForFeedback: EvaluateQuestionsAnsweredForFeedback): Boolean {
        return evaluateQuestionsAnsweredForFeedback.shouldShowFeedback()
    }

    /**
     * The checks run left to right and stop at the first false, so with a count of 7 neither the
     * feature checker nor the preferences are read.
     */
    private fun shouldShowFeedback() =
        isAnsweredAmountEligible()
                && imageQuestionFeedbackFeatureCheckerService.isAvailable()
                && hasNotSentFeedback()
                && isQuestionWithImageEnabled()

    private fun isQuestionWithImageEnabled() =
        localPreferences.getBooleanPreference(Preference.QUESTION_WITH_IMAGE.preferenceName, true)

    /**
     * Only exact counts of 5 or 10 qualify, so counts of 6 or 11 do not.
     */
    private fun isAnsweredAmountEligible() = hasFiveImageQuestions() || hasTenImageQuestions()
    private fun hasNotSentFeedback() =
        !localPreferences.getBooleanPreference("user_sent_image_question_feedback", false)

    private fun hasFiveImageQuestions() = questionAmountRepository.getImageQuestionsAmount() == 5

    private fun hasTenImageQuestions() = questionAmountRepository.getImageQuestionsAmount() == 10

}
