/*
 * Wraps one round's score, rewards, questions, config and power-ups, answering queries by
 * delegating to Score and Config or by summing the reward list. Its only mutable state is the
 * second-chance counter, which useSecondChance advances up to the configured maximum.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.domain

import java.io.Serializable

data class Game(private val score: Score,
                val rewards: List<Reward>,
                val finished: Boolean,
                val questions: List<Question>,
                val config: Config,
                val powerUps: List<PowerUp>) : Serializable {

    /**
     * This is not a constructor property, so equals, hashCode and copy ignore it, and a copy
     * starts again at 0.
     */
    private var secondChancesConsumed: Int = 0

    init {
        validateQuestions()
    }

    private fun validateQuestions() {
        if (questions == null) {
            throw IllegalArgumentException("invalid question list")
        }
    }

    val adsInterval: Int
        get() = config.intervalForAds

    val baseReward: Int
        get() = rewards.sumBy { it.subtotal }

    val firstReward: Reward
        get() = if (rewards.isEmpty()) Reward.Factory.empty() else rewards[0]

    val firstRewardAmount: Int
        get() = if (rewards.isEmpty()) 0 else rewards.first().amount

    val highScore: Int
        get() = score.highScore

    val highScoreMultiplier: Float
        get() = score.highScoreMultiplier

    val lastScore: Int
        get() = score.lastScore

    val questionTime: Int
        get() = config.questionTimeInSeconds

    val rewardByBonus: Int
        get() = rewards.flatMap { it.bonuses }.sumBy { it.amount }

    /**
     * For example, subtotals 10 and 5 with bonuses 3 and 2 give baseReward 15, rewardByBonus 5 and
     * totalReward 20.
     */
    val totalReward: Int
        get() = baseReward + rewardByBonus

    fun areTherePowerUpsAvailable(): Boolean = powerUps.isNotEmpty()

    fun findAllPowerUps(): List<PowerUp> = powerUps

    fun findPowerUpBy(type: PowerUp.Type): PowerUp {
        // This never returns null: a missing type yields a NONE power-up priced 0.
        return powerUps.firstOrNull { it.type == type } ?: PowerUp.createUnknownPowerUp()
    }

    fun hasSecondChance(): Boolean = secondChancesConsumed < config.maxSecondChances

    fun isANewHighScore(): Boolean = score.isANewHighScore()

    fun isPoorScore(): Boolean = score.isAPoorScore()

    fun playerHasScored(): Boolean = score.lastScore > 0

    /**
     * Unlike firstReward, this indexes directly, so an empty rewards list throws
     * IndexOutOfBoundsException.
     */
    fun result(): GameResult {
        return GameResult(score = lastScore,
                reward = rewards[0])
    }

    fun useSecondChance() {
        if (hasSecondChance()) {
            secondChancesConsumed++
        }
    }
}
