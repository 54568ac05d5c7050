/*
 * Maps a GameResponse from the server into the domain Game, converting score, rewards, questions,
 * config and power-ups through private extension functions and handing question building to the
 * injected QuestionFactory. Missing reward, question or power-up lists become empty lists, but a
 * missing config or an unknown reward type aborts the whole conversion with an exception.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.factory

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Config
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Game
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.InvalidGameResponseException
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp.Type
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Score
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.Question
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.QuestionFactory
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.Reward
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.ConfigResponse
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.GameResponse
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.PowerUpResponse
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.RewardResponse
import java.util.Locale

class GameFactory(private val questionFactory: QuestionFactory) {

    fun createFrom(response: GameResponse): Game {
        // Named arguments are evaluated in the order written, so an invalid reward type throws
        // before the config check, and a null config throws in toConfig before toPowerUps could
        // turn it into an empty list.
        return Game(
            score = response.toScore(),
            rewards = response.rewards.toRewards(),
            isFinished = response.isFinished,
            questions = response.toQuestions(),
            config = response.toConfig(),
            powerUps = response.config.toPowerUps(),
            category = response.category,
            channel = response.channel
        )
    }

    private fun GameResponse.toScore(): Score {
        // Arguments are positional, so their order must match the Score constructor's parameters.
        return Score(score, highScore, isNewHighScore, highScoreMultiplier)
    }

    private fun List<RewardResponse>?.toRewards(): List<Reward> {
        return this?.map { Reward(it.toRewardType(), it.quantity) }
            ?: emptyList()

    }

    private fun RewardResponse.toRewardType(): Reward.Type {
        // The response type is uppercased with Locale.US before matching, so reward types are
        // case-insensitive: lowercase or mixed-case spellings of a constant name both match.
        return Reward.Type.values().find { it.name == type.uppercase(Locale.US) }
            ?: throw InvalidGameResponseException("ivalid reward type")
    }

    private fun GameResponse.toQuestions(): List<Question> {
        return questions?.let { questionFactory.createFrom(it) }
            ?: emptyList()
    }

    private fun GameResponse.toConfig(): Config {
        return config?.let {
            Config(
                questionTimeInSeconds = config.questionTimeInSeconds,
                adsInterval = config.adsInterval,
                secondChancePrice = config.secondChancePrice
            )
        } ?: throw IllegalArgumentException("invalid config response")
    }

    private fun ConfigResponse?.toPowerUps() =
        this?.powerUps?.map { it.toPowerUp() }?.filter { it.type != Type.NONE } ?: emptyList()

    private fun PowerUpResponse.toPowerUp(): PowerUp = when (name) {
        "BOMB" -> PowerUp(Type.BOMB, cost)
        "RIGHT_ANSWER" -> PowerUp(Type.RIGHT_ANSWER, cost)
        else -> PowerUp(Type.NONE, 0)
    }
}
