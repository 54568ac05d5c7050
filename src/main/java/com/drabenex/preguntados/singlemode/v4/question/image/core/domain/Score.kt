package com.drabenex.preguntados.singlemode.v4.question.image.core.domain

import java.io.Serializable

/**
 * isHighScore is taken as given, not derived from lastScore versus highScore.
 */
data class Score(val lastScore: Int, val highScore: Int, private val isHighScore: Boolean, val highScoreMultiplier: Float) : Serializable {

    init {
        validateScoreValues()
    }

    private fun validateScoreValues() {
        if (lastScore < 0) {
            throw IllegalArgumentException("invalid score value")
        }

        if (highScore < 0) {
            throw IllegalArgumentException("invalid high score value")
        }

        // Written as a negation so that NaN fails too, along with zero and negatives.
        if (!(highScoreMultiplier > 0)) {
            throw IllegalArgumentException("invalid high score multiplier")
        }
    }

    /**
     * Checks if the player has beaten his old record.
     *
     * @return true if the current score beats his old record, false otherwise.
     */
    fun isANewHighScore(): Boolean {
        return isHighScore
    }

    /**
     * Verifies if the score goes under the threshold to be classified as a "poor" score.
     *
     * @return true if the player has scored less points than expected, false otherwise.
     */
    fun isAPoorScore(): Boolean {
        // Scores 0 through 3 count as poor, and 4 and above do not.
        return lastScore <= 3
    }

    fun isHighScore(): Boolean {
        return isHighScore
    }
}
