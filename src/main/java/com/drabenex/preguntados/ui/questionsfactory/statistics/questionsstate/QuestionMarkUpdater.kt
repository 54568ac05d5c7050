/*
 * Normalizes question punctuation for a language and passes the result to the callback only when
 * it differs from the input. Spanish text gets a leading ¿ if it lacks one, and other languages
 * lose a single leading ¿. A trailing ? is then ensured, and runs of spaces are collapsed. Null or
 * empty text does nothing. For example, Spanish "Qué  hora es" becomes "¿Qué hora es?".
 */
package com.drabenex.preguntados.ui.questionsfactory.statistics.questionsstate

import com.drabenex.gamescommon.language.Language

class QuestionMarkUpdater {

    fun update(text: String?, language: Language, updateQuestionInfo: (String) -> Unit) {
        if (!text.isNullOrEmpty()) {
            val newText: String = collapseSpaces(
                ensureQuestionMark(
                    if (isSpanish(language)) {
                        ensureInvertedQuestionMark(text)
                    } else {
                        removeInvertedQuestionMark(text)
                    }
                ))
            // Unchanged text such as Spanish "¿Qué?" produces no callback.
            notifyIfChanged(newText, text, updateQuestionInfo)
        }
    }

    private fun ensureQuestionMark(text: String) = if (!text.endsWithQuestionMark()) text.appendQuestionMark() else text

    /**
     * For an empty string, -1 equals -1, so the check is true: an English "¿" becomes "" and that
     * empty result is reported.
     */
    private fun String.endsWithQuestionMark() = this.lastIndexOf("?") == this.length - 1

    private fun String.appendQuestionMark() = "$this?"

    private fun notifyIfChanged(newText: String, originalText: String?, updateQuestionInfo: (String) -> Unit) {
        if (newText != originalText) updateQuestionInfo(newText)
    }

    private fun ensureInvertedQuestionMark(text: String) = if (!text.startsWithInvertedQuestionMark()) text.prependInvertedQuestionMark() else text

    private fun String.prependInvertedQuestionMark() = "¿$this"

    private fun String.startsWithInvertedQuestionMark() = this.indexOf("¿") == 0

    private fun isSpanish(language: Language) = language == Language.ES

    private fun removeInvertedQuestionMark(text: String) =
        if (text.startsWithInvertedQuestionMark()) {
            // Only one character is dropped, so "¿¿Hi" becomes "¿Hi?".
            text.removeFirstChar()
        } else {
            text
        }

    private fun String.removeFirstChar() = this.substring(1)

    private fun collapseSpaces(text: String) =
        if (text.contains("  ")) {
            // Only spaces are merged, not tabs, and leading or trailing single spaces are kept:
            // "Is  it ok?" becomes "Is it ok?".
            text.replace(" +".toRegex(), " ")
        } else {
            text
        }
}
