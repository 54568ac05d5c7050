/*
 * Holds serializable reward settings whose constructor rejects a non-positive quantity or a
 * negative multiplier.
 */
package com.drabenex.preguntados.singlemode.v3.core.domain.info

import org.joda.time.LocalDateTime
import java.io.Serializable

data class RewardConfig(val quantity: Int, val highScoreMultiplier: Float, val finishDate: LocalDateTime?) : Serializable {

    init {
        validateConfig()
    }

    private fun validateConfig() {
        if (quantity <= 0) {
            throw IllegalArgumentException("reward quantity must be greater than zero")
        }
        // The negated comparison also rejects NaN, because NaN fails every comparison, including
        // >= 0.
        if (!(highScoreMultiplier >= 0f)) {
            throw IllegalArgumentException("high score multiplier must must be higher or equals than zero")
        }
    }

}
