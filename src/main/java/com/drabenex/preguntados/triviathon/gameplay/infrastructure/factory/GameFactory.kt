/*
 * Builds a domain Game from a GameResponse by converting each part in turn: score, rewards, the
 * finished flag, questions through the injected QuestionFactory, config and power-ups. createFrom
 * evaluates these in argument order, so Score validation can throw before a missing config is
 * noticed. Missing question, reward, bonus or power-up lists become empty lists. A missing config
 * or an unknown reward type aborts the build with an exception. Unknown power-up names are mapped
 * to NONE and then dropped.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.factory

import com.drabenex.preguntados.triviathon.gameplay.core.domain.BonusType
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Config
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game
import com.drabenex.preguntados.triviathon.gameplay.core.domain.InvalidGameResponseException
import com.drabenex.preguntados.triviathon.gameplay.core.domain.PowerUp
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Reward
import com.drabenex.preguntados.triviathon.gameplay.core.domain.RewardBonus
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Score
import com.drabenex.preguntados.triviathon.gameplay.core.domain.UnknownRewardBonus
import com.drabenex.preguntados.triviathon.gameplay.core.domain.factory.QuestionFactory
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.BonusResponse
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.ConfigResponse
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.GameResponse
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.PowerUpResponse
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.RewardResponse

class GameFactory(private val questionFactory: QuestionFactory) {

    private fun createConfig(gameResponse: GameResponse): Config {
        // Throws IllegalArgumentException when config is null; past this check, config is read
        // without further null handling.
        gameResponse.config
                ?: throw IllegalArgumentException("invalid config response")

        // the third constructor parameter keeps its default value
        return Config(gameResponse.config.questionTimeInSeconds,
                gameResponse.config.adsInterval,
                secondChancePrice = gameResponse.config.secondChancePrice)
    }

    private fun createPowerUps(configResponse: ConfigResponse): List<PowerUp> {
        configResponse.powerUps
                ?: return emptyList()

        // Each entry is mapped first and those of type NONE are removed; for example, BOMB,
        // SHIELD, RIGHT_ANSWER yields two power-ups.
        return configResponse
                .powerUps.map { createPowerUp(it) }
                .filter { it.type != PowerUp.Type.NONE }
    }

    private fun createQuestions(response: GameResponse) =
            response.questions?.let { questionFactory.createFrom(it) } ?: emptyList()

    /**
     * Score's init validation throws IllegalArgumentException for negative scores or a multiplier
     * not above zero, and that exception leaves createFrom unhandled.
     */
    private fun createScore(gameResponse: GameResponse) =
            Score(gameResponse.score,
                    gameResponse.highScore,
                    gameResponse.isNewHighScore,
                    gameResponse.highScoreMultiplier)

    private fun createRewardBonuses(bonuses: List<BonusResponse>?): List<RewardBonus> {
        return bonuses?.map { createRewardBonus(it) } ?: emptyList()
    }

    private fun createRewardBonus(bonus: BonusResponse): RewardBonus {
        // The when subject is the constant high_score, compared against bonus.type, so only an
        // exact lowercase match counts; HIGH_SCORE, for instance, falls through to
        // UnknownRewardBonus.
        return when (BonusType.HIGH_SCORE.name.lowercase()) {
            bonus.type -> RewardBonus(BonusType.HIGH_SCORE, bonus.value)
            else -> UnknownRewardBonus(bonus.value)
        }
    }

    private fun createReward(rewardResponse: RewardResponse): Reward {
        val bonuses = createRewardBonuses(rewardResponse.bonusesValue())
        // Unlike bonus types, the reward type is matched case-insensitively by uppercasing it. A
        // null or unlisted type throws InvalidGameResponseException, failing the whole game build.
        return when (rewardResponse.type?.uppercase()) {
            "LIVES" -> Reward.Factory.lives(rewardResponse.quantity, rewardResponse.subTotalValue(), bonuses)
            "COINS" -> Reward.Factory.coins(rewardResponse.quantity, rewardResponse.subTotalValue(), bonuses)
            "GEMS" -> Reward.Factory.gems(rewardResponse.quantity, rewardResponse.subTotalValue(), bonuses)
            else -> throw InvalidGameResponseException("invalid reward type")
        }
    }

    private fun createRewards(rewards: List<RewardResponse>?): List<Reward> {
        return rewards?.map { createReward(it) } ?: emptyList()
    }

    private fun createPowerUp(powerUp: PowerUpResponse): PowerUp {
        // Names match exactly and case-sensitively; any other name becomes NONE with cost 0, which
        // createPowerUps filters out.
        return when (powerUp.name) {
            "RIGHT_ANSWER" -> PowerUp(PowerUp.Type.RIGHT_ANSWER, powerUp.cost)
            "BOMB" -> PowerUp(PowerUp.Type.BOMB, powerUp.cost)
            else -> PowerUp(PowerUp.Type.NONE, 0)
        }
    }

    /**
     * The !! on config cannot fire for a null config, because createConfig runs in the preceding
     * argument and throws first.
     */
    fun createFrom(gameResponse: GameResponse): Game {
        return Game(createScore(gameResponse),
                createRewards(gameResponse.rewards),
                gameResponse.isFinished,
                createQuestions(gameResponse),
                createConfig(gameResponse),
                createPowerUps(gameResponse.config!!))
    }
}
