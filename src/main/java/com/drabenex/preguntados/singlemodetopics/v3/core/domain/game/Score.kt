/*
 * A game's score: the last score, the high score, whether it set a new high score and the
 * high-score multiplier. Construction throws if either score is negative.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.game

import java.io.Serializable

data class Score(val lastScore: Int,
                 val highScore: Int,
                 val isHighScore: Boolean,
                 val highScoreMultiplier: Float) : Serializable {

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
    }

    fun isANewHighScore(): Boolean = isHighScore

    /**
     * Three points or fewer count as poor, so 0 to 3 are poor and 4 is not.
     */
    fun isAPoorScore(): Boolean = lastScore <= 3

}
