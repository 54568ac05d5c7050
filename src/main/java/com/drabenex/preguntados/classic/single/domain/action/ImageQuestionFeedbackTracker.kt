/*
 * Sends analytics events about the image-question feedback popup through TrackEvent: the popup
 * being shown, the feedback given, and feedback that failed to send. Each event builds a fresh
 * attribute map, and addAnswerStatistics then adds the running correct and incorrect counts and
 * the last answer. Those values are read from ImageQuestionAnswerRecordRepository at call time, so
 * they reflect whatever RegisterIfQuestionHasImage has recorded before the event.
 */
package com.drabenex.preguntados.classic.single.domain.action

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.classic.single.domain.model.ImageQuestionAnswerRecordRepository

class ImageQuestionFeedbackTracker(
    private val trackEvent: TrackEvent,
    private val imageQuestionAnswerRecordRepository: ImageQuestionAnswerRecordRepository

) {

    fun trackFeedback(imageQuestionFeedback: ImageQuestionFeedback) {
        val data = mutableMapOf(
            USER_FEEDBACK_ATTRIBUTE to imageQuestionFeedback.name
        ).addAnswerStatistics()
        trackEvent(IMAGE_QUESTION_FEEDBACK_EVENT, data)
    }

    /**
     * Builds the same attributes as trackFeedback; only the event name differs.
     */
    fun trackFailToSendFeedback(imageQuestionFeedback: ImageQuestionFeedback) {
        val data = mutableMapOf(
            USER_FEEDBACK_ATTRIBUTE to imageQuestionFeedback.name
        ).addAnswerStatistics()
        trackEvent(FAIL_TO_SEND_FEDDBACK_EVENT, data)
    }

    fun trackShowPopUp() = trackEvent(SHOW_POPUP_EVENT, mutableMapOf<String, String>().addAnswerStatistics())

    /**
     * Counts are stored as decimal strings because the map is String to String. The last-answer
     * key is added only when lastAnswer() is non-null, so it can be absent. The receiver map is
     * mutated and returned, which lets this chain straight after mutableMapOf.
     */
    private fun MutableMap<String, String>.addAnswerStatistics(): MutableMap<String, String> {
        this[AMOUNT_IMAGE_QUESTION_CORRECT_ATTRIBUTE] = imageQuestionAnswerRecordRepository.amountCorrects().toString()
        this[AMOUNT_IMAGE_QUESTION_INCORRECT_ATTRIBUTE] = imageQuestionAnswerRecordRepository.amountIncorrect().toString()
        imageQuestionAnswerRecordRepository.lastAnswer()?.let {
            this[LAST_ANSWER_ATTRIBUTE] = it.toString()
        }
        return this
    }

    private companion object {
        @Deprecated("Deprecated")
        const val SHOW_POPUP_EVENT = "fb_img_show"
        @Deprecated("Deprecated")
        const val IMAGE_QUESTION_FEEDBACK_EVENT = "fb_img_answer"
        @Deprecated("Deprecated")
        const val USER_FEEDBACK_ATTRIBUTE = "feedback"
        @Deprecated("Deprecated")
        const val AMOUNT_IMAGE_QUESTION_CORRECT_ATTRIBUTE = "img_q_correct"
        @Deprecated("Deprecated")
        const val AMOUNT_IMAGE_QUESTION_INCORRECT_ATTRIBUTE = "img_q_incorrect"
        @Deprecated("Deprecated")
        const val FAIL_TO_SEND_FEDDBACK_EVENT = "fb_ing_failed"
        @Deprecated("Deprecated")
        const val LAST_ANSWER_ATTRIBUTE = "last_answer"
    }

}
