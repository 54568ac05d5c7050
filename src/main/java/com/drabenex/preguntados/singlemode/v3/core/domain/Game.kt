package com.drabenex.preguntados.singlemode.v3.core.domain

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Config
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Reward
import java.io.Serializable

/**
 * A single mode game as GameFactory builds it from the server's answer: score, rewards,
 * questions, config and the power-ups on sale.
 */
data class Game(private val score: Score, val rewards: List<Reward>, val finished: Boolean,
                val questions: List<Question>, val config: Config, val powerUps: List<PowerUp>) : Serializable {

    /** Counted outside the constructor, so a copy starts again at zero. */
    private var secondChancesConsumed = 0

    fun areTherePowerUpsAvailable(): Boolean = powerUps.isNotEmpty()

    fun findAllPowerUps(): List<PowerUp> = powerUps

    /** A missing type gives the NONE power-up priced 0. */
    fun findPowerUpBy(type: PowerUp.Type): PowerUp =
        powerUps.firstOrNull { it.type == type } ?: PowerUp.createUnknownPowerUp()

    fun getAdsInterval(): Int = config.intervalForAds

    fun getQuestionTime(): Int = config.questionTimeInSeconds

    fun getBaseReward(): Int = rewards.sumOf { it.subtotal }

    fun getTotalReward(): Int = getBaseReward() + rewards.sumOf { reward -> reward.bonuses.sumOf { it.amount } }

    fun getFirstReward(): Reward = rewards.firstOrNull() ?: Reward.Factory.empty()

    fun getHighScore(): Int = score.highScore

    fun getHighScoreMultiplier(): Float = score.highScoreMultiplier

    fun getLastScore(): Int = score.lastScore

    fun isANewHighScore(): Boolean = score.isANewHighScore

    fun isPoorScore(): Boolean = score.isAPoorScore

    fun playerHasScored(): Boolean = score.lastScore > 0

    fun hasSecondChance(): Boolean = secondChancesConsumed < config.maxSecondChances

    /** Uses one second chance; past the configured maximum nothing changes. */
    fun useSecondChance() {
        if (hasSecondChance()) {
            secondChancesConsumed++
        }
    }
}
