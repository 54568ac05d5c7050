package com.drabenex.preguntados.singlemode.v4.question.image.core.domain

import java.io.Serializable

/**
 * Score stays private, so callers read it only through the getters below.
 */
data class Game(private val score: Score, val rewards: List<Reward>, val finished: Boolean, val questions: List<Question>, val config: Config, val powerUps: List<PowerUp>) : Serializable {

    /**
     * This is declared in the body, so equals, hashCode and copy ignore it, and a copy starts
     * again at zero.
     */
    private var secondChancesConsumed = 0

    init {
        validateQuestions()
    }

    private fun validateQuestions() {
        if (questions == null) {
            throw IllegalArgumentException("invalid question list")
        }
    }

    fun areTherePowerUpsAvailable(): Boolean = powerUps.isNotEmpty()

    fun findAllPowerUps(): List<PowerUp> {
        return powerUps
    }

    /**
     * Never returns null. A missing type gives a NONE power-up priced 0, and with duplicates the
     * first match wins.
     */
    fun findPowerUpBy(type: PowerUp.Type): PowerUp {
        return powerUps.firstOrNull { it.type == type }
                ?: PowerUp.createUnknownPowerUp()
    }

    fun getAdsInterval(): Int {
        return config.intervalForAds
    }

    fun getBaseReward(): Int = rewards.fold(0) { acc, reward -> acc + reward.subtotal }

    /**
     * An empty list yields the empty reward instead of failing on index 0.
     */
    fun getFirstReward(): Reward {
        if (rewards.isEmpty()) {
            return Reward.Factory.empty()
        }

        return rewards[0]
    }

    fun getFirstRewardAmount() = if (rewards.isEmpty()) 0 else rewards.first().amount

    fun getHighScore(): Int {
        return score.highScore
    }

    fun getHighScoreMultiplier(): Float {
        return score.highScoreMultiplier
    }

    fun getLastScore(): Int {
        return score.lastScore
    }

    fun getQuestionTime(): Int {
        return config.questionTimeInSeconds
    }

    /**
     * @return the reward amount by bonus.
     */
    fun getRewardByBonus(): Int {
        // Sums bonus amounts across every reward, whatever its type.
        return rewards
                .fold(0) { acc, reward -> acc + reward.bonuses.fold(0) { acc, rewardBonus -> acc + rewardBonus.amount } }
    }

    /**
     * Returns the total reward that includes additional bonuses.
     *
     * @return the total reward
     */
    fun getTotalReward(): Int {
        // Example: subtotals 10 and 5 with bonuses 2 and 3 give 15 + 5 = 20.
        return getBaseReward() + getRewardByBonus()
    }

    /**
     * Verifies that there is an available second chance.
     *
     * @return true if maxSecondChances has not been reached. false otherwise.
     */
    fun hasSecondChance(): Boolean {
        return secondChancesConsumed < config.maxSecondChances
    }

    /**
     * Checks if the player has beaten his old record.
     *
     * @return true if the current score beats his old record, false otherwise.
     */
    fun isANewHighScore(): Boolean {
        return score.isANewHighScore()
    }

    /**
     * Verifies if the score goes under the threshold to be classified as a "poor" score.
     *
     * @return true if the player has scored less points than expected, false otherwise.
     */
    fun isPoorScore(): Boolean {
        return score.isAPoorScore()
    }

    /**
     * Verifies if the player has scored at least one point.
     *
     * @return true if player has a positive score, false otherwise.
     */
    fun playerHasScored(): Boolean {
        return score.lastScore > 0
    }

    /**
     * Uses one chance from the maximum limit. If the limit has been reached, it's not used.
     */
    fun useSecondChance() {
        // Once the configured maximum is reached, further calls change nothing, so the counter
        // never passes it.
        if (hasSecondChance()) {
            secondChancesConsumed++
        }
    }
}
