/*
 * A topics game as played: its score, rewards, questions, settings and power-ups. It also keeps a
 * count of the second chances used, capped by the config's maxSecondChances.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.game

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.Question
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.Reward
import java.io.Serializable

data class Game(private val score: Score,
                val rewards: List<Reward>,
                val isFinished: Boolean,
                val questions: List<Question>,
                val config: Config,
                val powerUps: List<PowerUp>,
                val category: String,
                val channel: String?) : Serializable {

    /**
     * The count is declared outside the constructor, so equals and hashCode ignore it and copy()
     * starts the new game at 0.
     */
    private var secondChancesConsumed: Int = 0

    val adsInterval: Int
        get() = config.adsInterval

    /**
     * This is 0 when there are no rewards, else the amount of the first reward.
     */
    val firstRewardAmount: Int
        get() = if (rewards.isEmpty()) 0 else rewards.first().amount

    val highScoreMultiplier: Float
        get() = score.highScoreMultiplier

    val lastScore: Int
        get() = score.lastScore

    val questionTime: Int
        get() = config.questionTimeInSeconds

    fun areTherePowerUpsAvailable(): Boolean {
        return !powerUps.isEmpty()
    }

    fun findAllPowerUps(): List<PowerUp> {
        return powerUps
    }

    /**
     * A missing type gives PowerUp(NONE, 0) instead of null.
     */
    fun findPowerUpBy(type: PowerUp.Type): PowerUp {
        return powerUps.find { it.type == type } ?: PowerUp.createUnknownPowerUp()
    }

    fun hasSecondChance(): Boolean = secondChancesConsumed < config.maxSecondChances

    /**
     * The count stops at maxSecondChances. With the default of 1, a second call leaves it at 1,
     * and hasSecondChance stays false.
     */
    fun useSecondChance() {
        if (hasSecondChance()) {
            secondChancesConsumed++
        }
    }
}
