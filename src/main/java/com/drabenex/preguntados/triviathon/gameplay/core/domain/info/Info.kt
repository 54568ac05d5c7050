/*
 * Pairs a non-negative high score with its RewardConfig and tells whether a time-limited bonus is
 * still running. It does this by measuring from a given time to the config's finish date.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.domain.info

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

    val rightAnswerReward: Int
        get() = rewardConfig.quantity

    val highScoreMultiplier: Float
        get() = rewardConfig.highScoreMultiplier

    fun isBonusActive(currentTime: LocalDateTime): Boolean = bonusTimeRemaining(currentTime).seconds > 0

    fun bonusTimeRemaining(currentTime: LocalDateTime): Period {
        var timeRemaining = NO_TIME_REMAINING
        rewardConfig.finishDate?.let {
            timeRemaining = periodBetween(currentTime, it)
        }
        return timeRemaining
    }

    private fun periodBetween(start: LocalDateTime, end: LocalDateTime): Period {
        // A null finishDate never reaches here and stays zero. A finish 90 seconds after start
        // gives a 90-second Period, so isBonusActive is true; a finish at or before start gives
        // zero.
        val secondsBetween = Seconds.secondsBetween(start, end)

        if (secondsBetween.seconds > 0) {
            return secondsBetween.toPeriod()
        }

        return NO_TIME_REMAINING
    }
}
