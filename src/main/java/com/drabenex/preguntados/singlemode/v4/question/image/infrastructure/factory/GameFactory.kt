/*
 * Turns a parsed GameResponse into a domain Game. createFrom calls one private builder per part,
 * and the reward, bonus and power-up builders map raw strings onto domain types. Unknown power-up
 * names become NONE and are then dropped, and unknown bonus types become UnknownRewardBonus. An
 * unknown reward type throws and aborts the whole build. Question parsing is handed to the
 * injected QuestionFactory.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.factory

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.BonusType
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Config
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.InvalidGameResponseException
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Question
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Reward
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.RewardBonus
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Score
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.UnknownRewardBonus
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.factory.QuestionFactory
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation.BonusResponse
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation.ConfigResponse
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation.GameResponse
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation.PowerUpResponse
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation.RewardResponse

class GameFactory(private val questionFactory: QuestionFactory) {

    private fun buildConfig(response: GameResponse): Config {
        // A null config fails here with IllegalArgumentException carrying this message.
        val config = requireNotNull(response.config) { "invalid config response" }
        // Only these three settings are copied; secondChancesPerGame is not read here.
        return Config(
            config.questionTimeInSeconds,
            config.adsInterval,
            secondChancePrice = config.secondChancePrice
        )
    }

    /**
     * A null list yields an empty one. For example, names BOMB and FREEZE give a single BOMB
     * power-up, since FREEZE maps to NONE and is filtered out.
     */
    private fun buildPowerUps(response: ConfigResponse): List<PowerUp> =
        response.powerUps
            ?.map { buildPowerUp(it) }
            ?.filterNot { it.type == PowerUp.Type.NONE }
            ?: emptyList()

    /**
     * Null questions give an empty list without calling the factory.
     */
    private fun buildQuestions(response: GameResponse): List<Question> =
        response.questions?.let { questionFactory.createFrom(it) } ?: emptyList()

    private fun buildScore(response: GameResponse) = Score(
        response.score,
        response.highScore,
        response.isNewHighScore,
        response.highScoreMultiplier
    )

    private fun buildBonuses(list: List<BonusResponse>?) =
        list?.map { buildBonus(it) } ?: emptyList()

    /**
     * The subject is the constant "high_score", so the branch compares it with response.type.
     * Exactly "high_score" gives a HIGH_SCORE bonus, while "HIGH_SCORE" or a null type gives
     * UnknownRewardBonus, and the value is kept either way.
     */
    private fun buildBonus(response: BonusResponse): RewardBonus =
        when (BonusType.HIGH_SCORE.name.lowercase()) {
            response.type -> RewardBonus(BonusType.HIGH_SCORE, response.value)
            else -> UnknownRewardBonus(response.value)
        }

    private fun buildReward(response: RewardResponse): Reward {
        val bonuses = buildBonuses(response.bonusesValue())
        // Uppercasing makes the match case-insensitive, so "gems" and "Gems" both build gems,
        // while a null or any other type throws.
        return when (response.type?.uppercase()) {
            "GEMS" -> Reward.Factory.gems(response.quantity, response.subTotalValue(), bonuses)
            "COINS" -> Reward.Factory.coins(response.quantity, response.subTotalValue(), bonuses)
            "LIVES" -> Reward.Factory.lives(response.quantity, response.subTotalValue(), bonuses)
            else -> throw InvalidGameResponseException("invalid reward type")
        }
    }

    private fun buildRewards(list: List<RewardResponse>?) =
        list?.map { buildReward(it) } ?: emptyList()

    /**
     * Names must match exactly, and anything else becomes NONE with cost 0 for buildPowerUps to
     * drop.
     */
    private fun buildPowerUp(response: PowerUpResponse): PowerUp =
        when (response.name) {
            "BOMB" -> PowerUp(PowerUp.Type.BOMB, response.cost)
            "RIGHT_ANSWER" -> PowerUp(PowerUp.Type.RIGHT_ANSWER, response.cost)
            else -> PowerUp(PowerUp.Type.NONE, 0L)
        }

    /**
     * Arguments run left to right, so a bad reward type throws before the config check, and
     * buildConfig rejects a null config before the !! below is reached.
     */
    fun createFrom(gameResponse: GameResponse) = Game(
        buildScore(gameResponse), buildRewards(gameResponse.rewards),
        gameResponse.isFinished, buildQuestions(gameResponse),
        buildConfig(gameResponse),
        buildPowerUps(gameResponse.config!!)
    )
}
