/*
 * Enum of trivia question categories, with a case-insensitive lookup from a raw string.
 */
package com.drabenex.preguntados.missions.v4.core.domain

import java.util.Locale

enum class QuestionCategory {
    ARTS, ENTERTAINMENT, SPORTS, SCIENCE, HISTORY, GEOGRAPHY;

    companion object {
        /**
         * Compares both sides in uppercase, so "sports" gives SPORTS; null or unmatched input
         * makes first throw NoSuchElementException.
         */
        fun getCategoryFrom(sourceValue: String?) =
                QuestionCategory.values().first { it.toString().uppercase(Locale.US) == sourceValue?.uppercase(Locale.US) }

    }
}
