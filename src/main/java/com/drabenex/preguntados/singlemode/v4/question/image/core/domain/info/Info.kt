/*
 * Holds the player's high score and reward settings, both checked at construction, and reports
 * whether a time-limited bonus is still running. bonusTimeRemaining measures whole seconds from
 * the given time to the optional finish date. isBonusActive is true only when that period has
 * positive seconds.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.domain.info

import org.joda.time.LocalDateTime
import org.joda.time.Period
import org.joda.time.Seconds

data class Info(
    val highScore: Int,
    private val rewardConfig: RewardConfig
) {
    private val NO_TIME_REMAINING = Period.ZERO

    init {
        validate()
    }

    private fun validate() {
        if (highScore < 0) throw IllegalArgumentException("invalid high score")
        if (rewardConfig == null) throw IllegalArgumentException("reward config must not be null")
    }

    fun isBonusActive(currentTime: LocalDateTime): Boolean =
        bonusTimeRemaining(currentTime).seconds > 0

    fun bonusTimeRemaining(currentTime: LocalDateTime): Period =
        rewardConfig.finishDate
            ?.let { periodBetween(currentTime, it) }
            ?: NO_TIME_REMAINING

    /**
     * A finish date 90 seconds after start gives a Period holding 90 in its seconds field, not
     * normalized into minutes, which is why isBonusActive can read .seconds. An equal or earlier
     * finish date gives zero.
     */
    private fun periodBetween(start: LocalDateTime, finishDate: LocalDateTime): Period =
        Seconds.secondsBetween(start, finishDate)
            .takeIf { it.seconds > 0 }
            ?.toPeriod()
            ?: NO_TIME_REMAINING

    fun getRightAnswerReward(): Int = rewardConfig.quantity

    fun getHighScoreMultiplier(): Float = rewardConfig.highScoreMultiplier
}
