/*
 * Routes image-question feedback for a game. NOT_MODIFY makes no repository call, and every other
 * value is sent through UserImageQuestionFeedBackRepository. In both cases
 * trackFeedbackAndMarkSent is attached to the result with s; it sets FEEDBACK_RESPONSE_FLAG to
 * true and tracks the feedback.
 */
package com.drabenex.preguntados.classic.single.domain.action

import com.drabenex.preguntados.classic.single.domain.model.UserImageQuestionFeedBackRepository
import com.drabenex.preguntados.utils.preferences.LocalPreferences
import ht.b_2

class SendImageQuestionFeedback(
    private val userImageQuestionFeedBackRepository: UserImageQuestionFeedBackRepository,
    private val preferences: LocalPreferences,
    private val questionImageFeedbackTracker: ImageQuestionFeedbackTracker
) {

    operator fun invoke(gameId: Long, feedback: ImageQuestionFeedback): b_2 =
        sendFeedbackIfNeeded(gameId, feedback)
            .s { trackFeedbackAndMarkSent(feedback) }

    /**
     * The flag is saved before tracking, so the preference is already set even if tracking throws.
     */
    private fun trackFeedbackAndMarkSent(feedback: ImageQuestionFeedback) {
        markFeedbackSent()
        questionImageFeedbackTracker.trackFeedback(feedback)
    }

    private fun markFeedbackSent() {
        preferences.savePreference(FEEDBACK_RESPONSE_FLAG, true)
    }

    /**
     * NOT_MODIFY uses b_2.i() in place of a send; all other values go to sendFeedback with the
     * game ID.
     */
    private fun sendFeedbackIfNeeded(gameId: Long, feedback: ImageQuestionFeedback): b_2 =
        when (feedback) {
            ImageQuestionFeedback.NOT_MODIFY -> b_2.i()
            else -> userImageQuestionFeedBackRepository.sendFeedback(gameId, feedback)
        }
}
