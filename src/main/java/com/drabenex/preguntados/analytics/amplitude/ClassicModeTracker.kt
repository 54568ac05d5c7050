/*
 * Builds property maps for classic-mode gameplay analytics events and hands each map, with an
 * event name, to TrackEvent. Question answer and question rate events are built only from the
 * call's arguments. A finished turn also reads per-game counters from ClassicTurnMetricsRepository
 * and fills "0" for any that are absent. It then derives the turn duration from a stored start
 * timestamp and picks an end reason. Every property value is sent as a string.
 */
package com.drabenex.preguntados.analytics.amplitude

import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetrics
import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetricsRepository
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.datasource.dto.QuestionDTO
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType
import com.drabenex.preguntados.questionsfactory.dto.enums.Vote
import java.util.Date
import java.util.concurrent.TimeUnit

class ClassicModeTracker constructor(
    private val trackEvent: TrackEvent,
    private val classicTurnMetricsRepository: ClassicTurnMetricsRepository
) {

    fun trackQuestionAnswer(
        gameId: Long,
        isCrownQuestion: Boolean,
        question: QuestionDTO,
        isCorrect: Boolean,
        imgLoadingTime: Long?,
        imgSize: Int?,
        selectedAnswer: Int,
        timeToAnswer: Long
    ) {
        // The map is mutable so the image timing and size can be added to it before it is sent.
        val properties = buildQuestionAnswerProperties(question, gameId, isCrownQuestion, isCorrect, selectedAnswer, timeToAnswer)
        // Only image questions get the two extra properties. A missing load time or size is sent
        // as an empty string rather than left out.
        if (question.questionType === QuestionType.IMAGE) {
            val time = imgLoadingTime?.toString() ?: EMPTY_TEXT
            val size = imgSize?.toString() ?: EMPTY_TEXT
            properties.putAll(
                mapOf(
                    ATTRIBUTE_QUESTION_IMG_LOAD_TIME to time,
                    ATTRIBUTE_QUESTION_IMG_SIZE to size
                )
            )
        }
        trackEvent(QUESTION_ANSWER, properties)
    }

    /**
     * The base map shared by answer events. Here media_type is the QuestionType's toString as is,
     * not the lowercased form that PropertyToTrackParser.getMediaType gives in trackQuestionRate.
     */
    fun buildQuestionAnswerProperties(
        dto: QuestionDTO,
        gameId: Long,
        isCrownQuestion: Boolean,
        isCorrect: Boolean,
        selectedAnswer: Int,
        timeToAnswer: Long
    ): MutableMap<String, String> {
        return mutableMapOf(
            "game_id" to gameId.toString(),
            "is_correct" to isCorrect.toString(),
            "game_type" to "classic",
            "question_category" to PropertyToTrackParser.getQuestionCategoryToTrack(dto.category),
            "is_crown_question" to isCrownQuestion.toString(),
            "media_type" to dto.questionType.toString(),
            ATTRIBUTE_ANSWER to selectedAnswer.toString(),
            ATTRIBUTE_ANSWER_TIME to timeToAnswer.toString()
        )
    }

    /**
     * A null vote, or any vote other than POSITIVE or NEGATIVE, is reported with the rate
     * "continue".
     */
    fun trackQuestionRate(
        gameId: Long,
        isCorrect: Boolean,
        vote: Vote?,
        questionType: QuestionType,
        isCrownQuestion: Boolean
    ) {
        val properties = mapOf(
            "game_id" to gameId.toString(),
            "is_correct" to isCorrect.toString(),
            "rate" to PropertyToTrackParser.getQuestionRateTrack(vote),
            "game_type" to "classic",
            "is_crown_question" to isCrownQuestion.toString(),
            "media_type" to PropertyToTrackParser.getMediaType(questionType)
        )
        trackEvent(QUESTION_RATE, properties)
    }

    fun trackTurnFinished(
        threeCrowns: Boolean,
        gameId: Long,
        opponentType: String,
        originalReferral: String,
        opponentId: Long
    ) {
        // Mutable because the putMetric, putTurnTimeSeconds and putEndReason steps below add keys
        // to it.
        val properties = mutableMapOf(
            "game_id" to gameId.toString(),
            "3crowns" to threeCrowns.toString(),
            "opponent_type" to opponentType,
            ORIGINAL_REFERRAL to originalReferral,
            "opponent_id" to opponentId.toString()
        )
        // Each stored counter for this game is copied under its own key. Missing counters default
        // to "0", so every turn event carries all of these keys.
        putMetric(properties, gameId, ClassicTurnMetrics.ATTRIBUTE_CROWNS_WON)
        putMetric(properties, gameId, ClassicTurnMetrics.ATTRIBUTE_CORRECT_ANSWERS)
        putMetric(properties, gameId, ClassicTurnMetrics.ATTRIBUTE_USED_BOMB)
        putMetric(properties, gameId, ClassicTurnMetrics.ATTRIBUTE_USED_RIGHT_ANSWER)
        putMetric(properties, gameId, ClassicTurnMetrics.ATTRIBUTE_USED_DOUBLE_CHANCE)
        putMetric(properties, gameId, ClassicTurnMetrics.ATTRIBUTE_USED_EXTRA_TIME)
        putMetric(properties, gameId, ClassicTurnMetrics.ATTRIBUTE_TOTAL_ANSWERS)
        putMetric(properties, gameId, ClassicTurnMetrics.ATTRIBUTE_USED_FREE_POWERUP)
        putMetric(properties, gameId, ClassicTurnMetrics.ATTRIBUTE_USED_RESPIN)
        putMetric(properties, gameId, ClassicTurnMetrics.ATTRIBUTE_SHOWN_SECOND_CHANCE)
        putMetric(properties, gameId, ClassicTurnMetrics.ATTRIBUTE_SHOWN_FREE_POWERUP)
        putMetric(properties, gameId, ClassicTurnMetrics.ATTRIBUTE_SHOWN_RESPIN)
        putMetric(properties, gameId, ClassicTurnMetrics.ATTRIBUTE_SHOWN_EXTRA_TIME)
        putMetric(properties, gameId, ClassicTurnMetrics.ATTRIBUTE_SHOWN_CROWN_CHOICE)
        putMetric(properties, gameId, ClassicTurnMetrics.ATTRIBUTE_SHOWN_CHARACTER_CHOICE)
        putMetric(properties, gameId, ClassicTurnMetrics.ATTRIBUTE_QUESTION_TIME_SECONDS)
        putMetric(properties, gameId, ClassicTurnMetrics.ATTRIBUTE_USED_SECOND_CHANCE)
        // Turn time and end reason are computed rather than copied. Both run before trackEvent so
        // the event includes them.
        putTurnTimeSeconds(properties, gameId)
        putEndReason(properties, gameId, threeCrowns)
        trackEvent(TURN_FINISHED, properties)
    }

    /**
     * Looks up the value by game id and the metric's key string, and sends it exactly as stored.
     */
    private fun putMetric(properties: MutableMap<String, String>, gameId: Long, metricKey: ClassicTurnMetrics) {
        val metric = classicTurnMetricsRepository.find(gameId, metricKey.key)
        properties[metricKey.key] = metric ?: "0"
    }

    /**
     * The start is stored as epoch milliseconds in a string, and the elapsed time is truncated to
     * whole seconds. For example, a start 90,500 ms ago gives "90". toLong throws if the stored
     * value is not numeric. With no stored start, the time is "0".
     */
    private fun putTurnTimeSeconds(properties: MutableMap<String, String>, gameId: Long) {
        val startTime = classicTurnMetricsRepository.find(gameId, ClassicTurnMetrics.ATTRIBUTE_TURN_TIME_START.key)
        if (startTime != null) {
            val gameStartTime = Date(startTime.toLong()).time
            val currentTime = Date().time
            val elapsedTimeInMillis = currentTime - gameStartTime
            properties[ClassicTurnMetrics.ATTRIBUTE_TURN_TIME_SECONDS.key] =
                TimeUnit.MILLISECONDS.toSeconds(elapsedTimeInMillis).toString()
        } else {
            properties[ClassicTurnMetrics.ATTRIBUTE_TURN_TIME_SECONDS.key] = "0"
        }
    }

    // Reaching the crown limit overrides any stored end reason; without one the turn ended on a wrong answer
    private fun putEndReason(
        properties: MutableMap<String, String>,
        gameId: Long,
        crownLimitReached: Boolean
    ) {
        val endReasonKey = ClassicTurnMetrics.ATTRIBUTE_END_REASON.key
        val reason =
            classicTurnMetricsRepository.find(gameId, endReasonKey)
        if (crownLimitReached)
            properties[endReasonKey] = "crown_limit"
        else if (reason != null) {
            properties[endReasonKey] = reason
        } else {
            properties[endReasonKey] = "wrong_answer"
        }
    }

    private companion object {
        const val QUESTION_ANSWER = "Gameplay - Question Answer"
        const val ATTRIBUTE_QUESTION_IMG_LOAD_TIME = "img_loading_time"
        const val ATTRIBUTE_QUESTION_IMG_SIZE = "img_size"
        const val QUESTION_RATE = "Gameplay - Question Rate"
        const val TURN_FINISHED = "Gameplay - Turn finished"
        const val ATTRIBUTE_ANSWER = "selected_answer"
        const val ATTRIBUTE_ANSWER_TIME = "time_to_answer"
        const val ORIGINAL_REFERRAL = "original_referal"
        /**
         * Sent in place of a missing image load time or size.
         */
        const val EMPTY_TEXT = ""
    }
}
