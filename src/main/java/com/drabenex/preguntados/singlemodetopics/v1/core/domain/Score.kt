package com.drabenex.preguntados.singlemodetopics.v1.core.domain

import java.io.Serializable

/**
 * The score of a finished or running topics game: the last score, the category's high score,
 * whether the last one is a new high score, and the multiplier a high score earns.
 */
data class Score(val value: Int,
                 val highScore: Int,
                 val newHighScore: Boolean,
                 val multiplier: Float) : Serializable {

    init {
        if (value < 0) {
            throw IllegalArgumentException("invalid score value")
        }
        if (highScore < 0) {
            throw IllegalArgumentException("invalid high score value")
        }
    }

    val lastScore: Int
        get() = value

    val highScoreMultiplier: Float
        get() = multiplier

    val isANewHighScore: Boolean
        get() = newHighScore

    /**
     * Scores 0 through 3 count as poor.
     */
    val isAPoorScore: Boolean
        get() = value <= 3
}
