/*
 * Converts a server GameResponse into the domain Game. createFrom reads each part through private
 * extension functions (score fields, rewards, questions via the injected QuestionFactory, config
 * and power-ups), then passes them with category and channel to the Game constructor. Missing
 * reward, power-up or question lists become empty lists. An unknown reward type or a null config
 * aborts the whole conversion with an exception.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.factory

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Config
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.InvalidGameResponseException
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.PowerUp
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Score
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.QuestionFactory
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.ConfigResponse
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.GameResponse
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.PowerUpResponse
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.QuestionsResponse
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.RewardResponse
import java.util.Locale

class GameFactory(private val questionFactory: QuestionFactory) {

    fun createFrom(response: GameResponse): Game {
        val score = response.toScore()
        val rewards = response.toRewards()
        val isFinished = response.isFinished
        val questions = response.questions.toQuestions()
        val config = response.toConfig()
        val powerUps = response.config.toPowerUps()
        val category = response.category
        val channel = response.channel

        return Game(score, rewards, isFinished, questions, config, powerUps, category, channel)
    }

    private fun GameResponse.toScore() = Score(score, highScore, isNewHighScore, highScoreMultiplier)

    /**
     * A single reward with an unknown type makes toRewardType throw, so createFrom returns no Game
     * at all.
     */
    private fun GameResponse.toRewards() = rewards?.map { it.toReward() } ?: emptyList()

    private fun GameResponse.toConfig(): Config {
        // A null config throws IllegalArgumentException instead of yielding a Game without a
        // Config.
        val configResponse = config ?: throw IllegalArgumentException("invalid config response")
        return Config(configResponse.questionTimeInSeconds, configResponse.adsInterval, secondChancePrice = configResponse.secondChancePrice)
    }

    /**
     * Unrecognised power-ups become NONE and are then dropped. For example, names BOMB and FREEZE
     * yield only the BOMB entry.
     */
    private fun ConfigResponse.toPowerUps() =
        powerUps?.map { it.toPowerUp() }?.filterNot { it.type == PowerUp.Type.NONE } ?: emptyList()

    private fun List<QuestionsResponse>?.toQuestions(): List<Question> = this?.let { questionFactory.createFrom(it) }
        ?: emptyList()

    /**
     * Name matching here is exact and case-sensitive, unlike reward types. Any other name gets
     * cost 0 and type NONE, which toPowerUps discards.
     */
    private fun PowerUpResponse.toPowerUp(): PowerUp =
        when (name) {
            "BOMB" -> PowerUp(PowerUp.Type.BOMB, cost)
            "RIGHT_ANSWER" -> PowerUp(PowerUp.Type.RIGHT_ANSWER, cost)
            else -> PowerUp(PowerUp.Type.NONE, 0)
        }

    private fun RewardResponse.toReward(): Reward = Reward(type.toRewardType(), quantity)


    /**
     * Uppercasing with Locale.US keeps the result independent of the device locale. The result
     * must equal an enum constant name exactly, so "abc" matches a constant ABC.
     */
    private fun String.toRewardType(): Reward.Type = uppercase(Locale.US)
        .let { type -> Reward.Type.values().find { it.name == type } }
        ?: throw InvalidGameResponseException("ivalid reward type")
}
