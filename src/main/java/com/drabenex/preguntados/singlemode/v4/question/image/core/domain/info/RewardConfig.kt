/*
 * Carries the reward per right answer, the high-score multiplier and an optional bonus end date,
 * and rejects invalid values at construction.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.domain.info

import org.joda.time.LocalDateTime
import java.io.Serializable

data class RewardConfig(
    val quantity: Int,
    val highScoreMultiplier: Float,
    val finishDate: LocalDateTime?
) : Serializable {

    init {
        validate()
    }

    private fun validate() {
        if (quantity <= 0) throw IllegalArgumentException("reward quantity must be greater than zero")
        // The negated form also rejects NaN, since NaN >= 0 is false.
        if (!(highScoreMultiplier >= 0)) throw IllegalArgumentException("high score multiplier must must be higher or equals than zero")
    }
}
