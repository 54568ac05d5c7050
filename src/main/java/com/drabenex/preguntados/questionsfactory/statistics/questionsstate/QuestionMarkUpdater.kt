/*
 * Cleans up the punctuation of question text and passes the result to a callback only when it
 * differs from the input. For Spanish it makes sure the text starts with an inverted question
 * mark, and for other languages it removes one leading inverted mark. It then appends a trailing
 * question mark when one is missing and collapses runs of spaces into one.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate

import com.drabenex.gamescommon.language.Language

class QuestionMarkUpdater {

    fun update(text: String?, language: Language, updater: (String) -> Unit) {
        // Null or empty text is skipped, so the updater is not called. For example, "Hola  mundo"
        // in Spanish becomes "¿Hola mundo?".
        if (!text.isNullOrEmpty()) {
            val normalizedText =
                if (isSpanish(language)) ensureLeadingInvertedQuestionMark(text) else removeLeadingInvertedQuestionMark(text)
            notifyIfChanged(collapseSpaces(addQuestionMarkIfMissing(normalizedText)), text, updater)
        }
    }

    private fun ensureLeadingInvertedQuestionMark(text: String) =
        if (!text.startsWithInvertedQuestionMark()) prependInvertedQuestionMark(text) else text

    private fun appendQuestionMark(text: String) = text.plus("?")

    /**
     * Drops only the first character, so a doubled leading "¿" keeps its second mark.
     */
    private fun removeLeadingInvertedQuestionMark(text: String) =
        if (text.startsWithInvertedQuestionMark()) text.removeFirstChar() else text

    private fun prependInvertedQuestionMark(text: String) = "¿".plus(text)

    private fun addQuestionMarkIfMissing(text: String) =
        if (!text.endsWithQuestionMark()) appendQuestionMark(text) else text

    private fun collapseSpaces(text: String) =
        if (text.containsDoubleSpaces()) text.replace(" +".toRegex(), " ") else text

    private fun String.removeFirstChar() = substring(1)

    /**
     * Returns true only when the last '?' is the final character, so "¿Qué? Sí" gets another '?'
     * appended.
     */
    private fun String.endsWithQuestionMark() = lastIndexOf("?") == length - 1

    private fun String.containsDoubleSpaces() = contains("  ")

    private fun String.startsWithInvertedQuestionMark() = indexOf("¿") == 0

    private fun notifyIfChanged(
        updatedText: String,
        originalText: String?,
        function: (String) -> Unit
    ) {
        if (updatedText != originalText) function(updatedText)
    }

    private fun isSpanish(language: Language) = language == Language.ES
}
