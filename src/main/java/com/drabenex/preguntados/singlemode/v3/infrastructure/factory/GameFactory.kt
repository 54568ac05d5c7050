/*
 * Converts a server GameResponse into a domain Game. The score fields are copied, each reward is
 * built with its bonuses, questions are delegated to QuestionFactory, the config is required, and
 * power-ups are filtered. Null lists become empty lists. A reward type other than coins, lives or
 * gems throws InvalidGameResponseException, and a null config throws IllegalArgumentException.
 * Unknown bonus types and power-up names do not throw: they become UnknownRewardBonus or are
 * dropped.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.factory

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.BonusType
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Config
import com.drabenex.preguntados.singlemode.v3.core.domain.Game
import com.drabenex.preguntados.singlemode.v3.core.domain.InvalidGameResponseException
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp
import com.drabenex.preguntados.singlemode.v3.core.domain.Question
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Reward
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.RewardBonus
import com.drabenex.preguntados.singlemode.v3.core.domain.Score
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.UnknownRewardBonus
import com.drabenex.preguntados.singlemode.v3.core.domain.factory.QuestionFactory
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.BonusResponse
import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.ConfigResponse
import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.GameResponse
import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.PowerUpResponse
import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.RewardResponse
import java.util.Locale

internal class GameFactory(private val questionFactory: QuestionFactory) {

    /**
     * Arguments are evaluated in order, so an invalid reward type fails before a missing config is
     * checked. createPowerUps never sees a null config here, because createConfig has already
     * thrown.
     */
    fun createFrom(gameResponse: GameResponse): Game =
        Game(
            createScore(gameResponse),
            createRewards(gameResponse.rewards),
            gameResponse.isFinished,
            createQuestions(gameResponse),
            createConfig(gameResponse),
            createPowerUps(gameResponse.config)
        )

    /**
     * A null question list gives an empty list without calling questionFactory.
     */
    private fun createQuestions(response: GameResponse): List<Question> =
        response.questions?.let { questionFactory.createFrom(it) } ?: emptyList()

    private fun createScore(response: GameResponse) =
        Score(
            response.score,
            response.highScore,
            response.isNewHighScore,
            response.highScoreMultiplier
        )

    private fun createRewards(rewards: List<RewardResponse>?) =
        rewards?.map { createReward(it) }
            .orEmpty()

    private fun createReward(response: RewardResponse): Reward =
        createRewardBonuses(response.bonuses).run {
            // The match ignores case, so "coins" and "Coins" both give COINS. An empty or unknown
            // type throws. The bonuses built first are passed in as this.
            when (response.type.uppercase(Locale.ROOT)) {
                "COINS" -> Reward.Factory.coins(response.quantity, response.subtotal, this)
                "LIVES" -> Reward.Factory.lives(response.quantity, response.subtotal, this)
                "GEMS" -> Reward.Factory.gems(response.quantity, response.subtotal, this)
                else -> throw InvalidGameResponseException("invalid reward type")
            }
        }

    private fun createRewardBonuses(rewardBonuses: List<BonusResponse>?) =
        rewardBonuses?.map { createRewardBonus(it) } ?: emptyList()

    private fun createRewardBonus(response: BonusResponse) =
        if (BonusType.HIGH_SCORE.name.lowercase(Locale.ROOT) == response.type) {
            RewardBonus(BonusType.HIGH_SCORE, response.value)
        } else UnknownRewardBonus(response.value)

    private fun createPowerUps(config: ConfigResponse?) =
        config?.run {
            powerUps?.map {
                createPowerUp(it)
            }?.filter { it.type != PowerUp.Type.NONE } ?: emptyList()
        } ?: emptyList()

    private fun createPowerUp(response: PowerUpResponse) =
        when (response.name) {
            "RIGHT_ANSWER" -> PowerUp(
                type = PowerUp.Type.RIGHT_ANSWER,
                price = response.cost
            )
            "BOMB" -> PowerUp(
                type = PowerUp.Type.BOMB,
                price = response.cost,
            )
            else -> PowerUp(PowerUp.Type.NONE, 0)
        }

    /**
     * Passes secondChancePrice by name and the other two values by position.
     */
    private fun createConfig(response: GameResponse): Config =
        response.config?.run {
            Config(
                questionTimeInSeconds,
                adsInterval,
                secondChancePrice = secondChancePrice
            )
        } ?: throw IllegalArgumentException("invalid config response")

}
