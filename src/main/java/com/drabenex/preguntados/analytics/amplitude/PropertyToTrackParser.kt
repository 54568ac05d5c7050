/*
 * Maps gameplay enums to the strings sent as analytics property values. All functions sit on the
 * companion as plain lookups, so callers use them without an instance.
 */
package com.drabenex.preguntados.analytics.amplitude

import com.drabenex.preguntados.datasource.dto.enums.GameType
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType
import com.drabenex.preguntados.questionsfactory.dto.enums.Vote
import java.util.Locale

class PropertyToTrackParser {
    companion object {
        /**
         * NORMAL becomes "text". Any other type sends its toString lowercased with Locale.US, so
         * the result does not depend on the device locale.
         */
        fun getMediaType(questionType: QuestionType): String =
            questionType.toString().lowercase(Locale.US)
                .takeIf { !(QuestionType.NORMAL == questionType) } ?: "text"

        fun getQuestionRateTrack(vote: Vote?): String =
            when (vote) {
                Vote.POSITIVE -> "like"
                Vote.NEGATIVE -> "dislike"
                else -> "continue"
            }

        /**
         * The game_type property of a question answer: a classic game is "classic" (as ClassicModeTracker
         * sends it), a duel "duel".
         */
        fun getAmplitudeGameTypeName(gameType: GameType): String =
            when (gameType) {
                // With no else branch, this when must cover every GameType value, so adding a
                // value to GameType requires a mapping here.
                GameType.NORMAL -> "classic"
                GameType.DUEL_GAME -> "duel"
            }

        /**
         * ARTS maps to the singular "art". Any category not listed falls to "error" instead of
         * failing.
         */
        fun getQuestionCategoryToTrack(questionCategory: QuestionCategory): String =
            when (questionCategory) {
                QuestionCategory.HISTORY -> "history"
                QuestionCategory.ARTS -> "art"
                QuestionCategory.ENTERTAINMENT -> "entertainment"
                QuestionCategory.SPORTS -> "sports"
                QuestionCategory.SCIENCE -> "science"
                QuestionCategory.GEOGRAPHY -> "geography"
                else -> "error"
            }

    }
}
