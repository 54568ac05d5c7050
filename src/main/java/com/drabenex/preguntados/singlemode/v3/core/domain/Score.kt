/*
 * Holds the last and high scores, a high-score flag and a multiplier as a serializable value,
 * rejecting negative scores or a non-positive multiplier when built.
 */
package com.drabenex.preguntados.singlemode.v3.core.domain

import java.io.Serializable

data class Score(val lastScore: Int,
                 val highScore: Int,
                 val isHighScore: Boolean,
                 val highScoreMultiplier: Float) : Serializable {

    val isANewHighScore: Boolean
        get() = isHighScore

    val isAPoorScore: Boolean
        get() = lastScore <= 3

    init {
        validate()
    }

    private fun validate() {
        if (lastScore < 0) {
            throw IllegalArgumentException("invalid score value")
        }

        if (highScore < 0) {
            throw IllegalArgumentException("invalid high score value")
        }

        require(highScoreMultiplier > 0) { "invalid high score multiplier" }
    }
}
