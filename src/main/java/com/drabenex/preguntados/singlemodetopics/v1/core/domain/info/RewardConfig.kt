/*
 * Serializable reward settings checked when built: quantity must be positive, the multiplier at
 * least zero, and finishDate may be null.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.domain.info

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
        // Negating the comparison also rejects NaN, because every comparison with NaN is false.
        if (!(highScoreMultiplier >= 0)) throw IllegalArgumentException("high score multiplier must must be higher or equals than zero")
    }

}
