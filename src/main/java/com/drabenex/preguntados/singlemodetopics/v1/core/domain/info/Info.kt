/*
 * Pairs a topic's high score with its reward configuration and works out how much bonus time is
 * left before the config's finish date, measured from a current time the caller supplies.
 * Construction rejects a negative high score.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.domain.info

import org.joda.time.LocalDateTime
import org.joda.time.Period
import org.joda.time.Seconds

data class Info(
    val highScore: Int,
    private val rewardConfig: RewardConfig
) {

    private val noTimeRemaining = Period.ZERO

    init {
        validate()
    }

    private fun validate() {
        if (highScore < 0) throw IllegalArgumentException("invalid high score")
        if (rewardConfig == null) throw IllegalArgumentException("reward config must not be null")
    }

    val rightAnswerReward
        get() = rewardConfig.quantity

    val highScoreMultiplier
        get() = rewardConfig.highScoreMultiplier

    /**
     * True only while at least one whole second remains. A missing finish date or one already
     * reached gives false.
     */
    fun isBonusActive(currentTime: LocalDateTime): Boolean =
        bonusTimeRemaining(currentTime).seconds > 0

    fun bonusTimeRemaining(currentTime: LocalDateTime): Period =
        rewardConfig.finishDate?.let { remainingBetween(currentTime, it) } ?: noTimeRemaining

    private fun remainingBetween(currentTime: LocalDateTime, finishDate: LocalDateTime): Period {
        // For example, 10:00:00 to 10:01:30 gives 90 seconds. toPeriod keeps the whole count in
        // the seconds field, which isBonusActive reads. A zero or negative gap falls back to
        // Period.ZERO.
        val seconds = Seconds.secondsBetween(currentTime, finishDate)
        return if (seconds.seconds > 0) seconds.toPeriod() else noTimeRemaining
    }
}
