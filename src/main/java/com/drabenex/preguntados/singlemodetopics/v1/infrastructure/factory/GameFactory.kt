/*
 * Builds the domain Game from the network GameResponse, mapping score, rewards, questions, config
 * and power-ups through private helpers and handing questions to the injected QuestionFactory.
 * Missing reward, question and power-up lists become empty lists, while a missing config or an
 * unknown reward type makes the whole build throw. Unknown power-up names are dropped from the
 * result instead of failing.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.factory

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Config
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.InvalidGameResponseException
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Score
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.factory.QuestionFactory
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.ConfigResponse
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.GameResponse
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.PowerUpResponse
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.RewardResponse

class GameFactory(private val questionFactory: QuestionFactory) {

    /**
     * Arguments are evaluated top to bottom, so a null config is caught by requireNotNull in
     * createConfig, which throws IllegalArgumentException, before the config!! for power-ups is
     * reached.
     */
    fun createFrom(gameResponse: GameResponse): Game = Game(
        score = createScore(gameResponse),
        rewards = createRewards(gameResponse.rewards),
        finished = gameResponse.isFinished,
        questions = createQuestions(gameResponse),
        config = createConfig(gameResponse),
        powerUps = createPowerUps(gameResponse.config!!)
    )

    private fun createScore(response: GameResponse): Score = Score(
        value = response.score,
        highScore = response.highScore,
        newHighScore = response.isNewHighScore,
        multiplier = response.highScoreMultiplier
    )

    private fun createRewards(rewardsResponse: List<RewardResponse>?): List<Reward> {
        return rewardsResponse?.map { rewardResponse ->
            createReward(rewardResponse)
        }.orEmpty()
    }

    private fun createReward(response: RewardResponse): Reward {
        // The type is uppercased first, so "coins" and "Coins" both match COINS; any other type
        // throws, failing the whole game rather than skipping that one reward.
        return when (response.type.uppercase()) {
            REWARD_COINS -> Reward.Factory.coins(response.quantity)
            REWARD_GEMS -> Reward.Factory.gems(response.quantity)
            REWARD_LIVES -> Reward.Factory.lives(response.quantity)
            else -> throw InvalidGameResponseException("invalid reward type")
        }
    }

    private fun createQuestions(response: GameResponse) =
        response.questions?.run {
            questionFactory.createFrom(this)
        }.orEmpty()

    private fun createConfig(response: GameResponse): Config {
        val config = requireNotNull(response.config) { "invalid config response" }
        return Config(
            questionTimeInSeconds = config.questionTimeInSeconds,
            intervalForAds = config.adsInterval,
            secondChancePrice = config.secondChancePrice
        )
    }

    private fun createPowerUps(response: ConfigResponse): List<PowerUp> {
        // Each entry is mapped, then entries that came back as NONE are removed, so unrecognised
        // power-ups never reach the game; a null list gives an empty one.
        return response.powerUps?.run {
            map { powerUp -> createPowerUp(powerUp) }
                .filter { it.type != PowerUp.Type.NONE }
        } ?: emptyList()
    }

    /**
     * Unlike reward types, names are compared exactly, so "bomb" in lower case does not match and
     * falls to the NONE branch with cost 0.
     */
    private fun createPowerUp(powerUpResponse: PowerUpResponse): PowerUp = when {
        powerUpResponse.name == REWARD_BOMB -> PowerUp(
            type = PowerUp.Type.BOMB,
            cost = powerUpResponse.cost
        )
        powerUpResponse.name == REWARD_RIGHT_ANSWER -> PowerUp(
            type = PowerUp.Type.RIGHT_ANSWER,
            cost = powerUpResponse.cost
        )
        else -> PowerUp(
            type = PowerUp.Type.NONE,
            cost = 0
        )
    }

    companion object {
        private const val REWARD_COINS = "COINS"
        private const val REWARD_GEMS = "GEMS"
        private const val REWARD_LIVES = "LIVES"
        private const val REWARD_BOMB = "BOMB"
        private const val REWARD_RIGHT_ANSWER = "RIGHT_ANSWER"
    }
}
