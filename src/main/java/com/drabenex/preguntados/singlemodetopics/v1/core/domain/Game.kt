/*
 * Serializable single-mode game state that holds the score, rewards, questions, config and
 * power-ups, with accessors that read through to score and config. It also counts the second
 * chances used against config.maxSecondChances.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.domain

import java.io.Serializable

data class Game(val score: Score,
                val rewards: List<Reward>,
                val finished: Boolean,
                val questions: List<Question>,
                val config: Config,
                val powerUps: List<PowerUp>) : Serializable {

    /**
     * Not a constructor parameter, so it is left out of equals, hashCode, copy and toString.
     */
    private var secondChancesUsed: Int = 0

    init {
        validate()
    }

    private fun validate() {
        if (questions == null) {
            throw IllegalArgumentException("invalid question list")
        }
    }

    fun hasSecondChance(): Boolean {
        return secondChancesUsed < config.maxSecondChances
    }

    /**
     * Does nothing once the limit is reached, so with the default maximum of 1 only the first call
     * counts.
     */
    fun useSecondChance() {
        if (hasSecondChance()) {
            secondChancesUsed++
        }
    }

    fun areTherePowerUpsAvailable() = powerUps.isNotEmpty()

    fun findAllPowerUps() = powerUps

    /**
     * Returns the unknown power-up, not null, when no power-up of that type exists.
     */
    fun findPowerUpBy(type: PowerUp.Type): PowerUp = powerUps.firstOrNull { it.type == type }
            ?: PowerUp.createUnknownPowerUp()

    fun getAdsInterval() = config.intervalForAds

    /**
     * Gives zero when the reward list is empty.
     */
    fun getFirstRewardAmount() = if (rewards.isEmpty()) 0 else rewards.first().amount

    fun getHighScoreMultiplier() = score.highScoreMultiplier

    val highScore: Int get() = score.highScore

    /**
     * The score screen's rewards: v1's rewards carry no bonus detail, so the total is the sum of
     * their amounts, the same as the base.
     */
    val baseReward: Int get() = rewards.sumOf { it.amount }

    val totalReward: Int get() = baseReward

    fun getLastScore() = score.lastScore

    fun playerHasScored(): Boolean = score.lastScore > 0

    fun isANewHighScore(): Boolean = score.isANewHighScore

    fun isPoorScore(): Boolean = score.isAPoorScore

    fun getQuestionTime() = config.questionTimeInSeconds
}
