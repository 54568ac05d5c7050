/*
 * Combines a validated high score with reward settings and optional attempts settings, and answers
 * queries about both. Attempt getters return null when no attempts configuration exists. Bonus
 * queries compare the caller's current time with the reward finish date, treating a missing or
 * past date as a zero period.
 */
package com.drabenex.preguntados.singlemode.v3.core.domain.info

import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.AttemptsConfiguration
import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.Price
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.joda.time.Period
import org.joda.time.Seconds

data class Info(val highScore: Int, private val rewardConfig: RewardConfig,
                private val attemptsConfiguration: AttemptsConfiguration?) {

    private val NO_TIME_REMAINING: Period = Period.ZERO

    init {
        validateHighScore()
    }

    private fun validateHighScore() {
        if (highScore < 0) {
            throw IllegalArgumentException("invalid high score")
        }
    }

    fun availableAttempts(): Int? = attemptsConfiguration?.available

    fun bonusTimeRemaining(currentTime: LocalDateTime): Period {
        val finishDate: LocalDateTime? = rewardConfig.finishDate
        if (finishDate != null) {
            return periodBetween(currentTime, finishDate)
        } else {
            return NO_TIME_REMAINING
        }
    }

    fun getHighScoreMultiplier(): Float = rewardConfig.highScoreMultiplier

    fun getRightAnswerReward(): Int = rewardConfig.quantity

    fun renewAttemptsPrice(): Price? = attemptsConfiguration?.price

    fun serverTime(): DateTime? = attemptsConfiguration?.serverTime

    fun timeToRenewNextAttempt(): DateTime? = attemptsConfiguration?.renewalTime

    fun totalAttempts(): Int? = attemptsConfiguration?.total

    fun hasAttempts(): Boolean {
        val availableAttempts: Int? = availableAttempts()
        return availableAttempts != null && availableAttempts > 0
    }

    fun hasAttemptsConfiguration(): Boolean {
        return attemptsConfiguration != null
    }

    fun isBonusActive(currentTime: LocalDateTime): Boolean {
        // Reading only the seconds field works because periodBetween builds the period from a
        // Seconds count.
        return bonusTimeRemaining(currentTime).seconds > 0
    }

    fun isFullAttempts(): Boolean {
        // Both values are nullable, so with no attempts configuration both sides are null and this
        // returns true.
        return availableAttempts() == totalAttempts()
    }

    /**
     * Counts whole seconds, so a finish date 90 seconds ahead gives a 90-second period that is not
     * normalised to minutes, while an equal or earlier date gives zero.
     */
    private fun periodBetween(from: LocalDateTime, to: LocalDateTime): Period {
        val bonusTime: Seconds = Seconds.secondsBetween(from , to)
        if (bonusTime.seconds > 0) {
            return bonusTime.toPeriod()
        } else {
            return NO_TIME_REMAINING
        }
    }
}
