/*
 * Score snapshot whose constructor throws IllegalArgumentException for a negative last score, a
 * negative high score, or a multiplier that is not above zero.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.domain

import java.io.Serializable

data class Score constructor(val lastScore: Int, val highScore: Int, val isHighScore: Boolean, val highScoreMultiplier: Float) : Serializable {

    init {
        validate()
    }

    private fun validate() {
        if (lastScore < 0) {
            throw java.lang.IllegalArgumentException("invalid score value")
        } else if (highScore < 0) {
            throw java.lang.IllegalArgumentException("invalid high score value")
        } else if (!(highScoreMultiplier > 0)) {
            throw java.lang.IllegalArgumentException("invalid high score multiplier")
        }
    }

    fun isANewHighScore() = isHighScore

    fun isAPoorScore() = lastScore <= 3
}
