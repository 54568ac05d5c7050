/*
 * Serializable reward settings checked on construction: a positive quantity, a non-negative
 * multiplier and an optional finish date.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.domain.info

import java.io.Serializable
import org.joda.time.LocalDateTime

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
        // The negated comparison also rejects a NaN multiplier.
        if (!(highScoreMultiplier >= 0)) throw IllegalArgumentException("high score multiplier must must be higher or equals than zero")
    }
}
