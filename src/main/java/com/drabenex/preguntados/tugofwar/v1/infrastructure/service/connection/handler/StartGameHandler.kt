/*
 * Turns an incoming socket message carrying start-game data into a call to the StartGame action.
 * handle parses the message data with Gson into StartGameData and its nested ConfigurationData and
 * PointsData. It then wraps the result in StartGameActionData, whose constructor converts
 * everything into domain objects, and invokes the action. Any throwable from parsing, conversion
 * or the action is logged and passed to NewError.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler

import com.drabenex.preguntados.tugofwar.v1.core.action.server.StartGame
import com.drabenex.preguntados.tugofwar.v1.core.domain.Configuration
import com.drabenex.preguntados.tugofwar.v1.core.domain.PlayerId
import com.drabenex.preguntados.tugofwar.v1.core.domain.PlayerQuestion
import com.drabenex.preguntados.tugofwar.v1.core.domain.Points
import com.drabenex.preguntados.tugofwar.v1.core.domain.Question
import com.drabenex.preguntados.tugofwar.v1.error.action.NewError
import com.drabenex.preguntados.tugofwar.v1.infrastructure.error.log
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.EventDataParser
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler.data.AnswerData
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler.data.PlayerQuestionData
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler.data.QuestionData
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class StartGameHandler(private val startGame: StartGame,
                       private val newError: NewError) : MessageHandler {

    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        try {
            // If the parsed value is not a StartGameData, the implicit cast throws
            // ClassCastException, which the catch below handles.
            val startGameData = DataParser(Gson(), StartGameData::class.java)
                .parseData(socketMessage.data)

            // Conversion runs in the StartGameActionData constructor, before invoke, so an unknown
            // category or a bad field fails here and the action never sees partial data.
            startGame.invoke(StartGameActionData(startGameData))
        } catch (throwable: Throwable) {
            // Logging comes first; an exception thrown by newError itself is not caught here and
            // leaves handle.
            throwable.log()
            newError.invoke(throwable)
        }
    }

    /**
     * Adapts the parsed payload to StartGame.ActionData; startedGame is built once in init and is
     * read-only afterwards.
     */
    class StartGameActionData(startGameData: StartGameData) : StartGame.ActionData {

        override val startedGame: StartGame.ActionData.StartedGame

        init {
            startedGame = StartGame.ActionData.StartedGame(
                questions = toPlayerQuestions(startGameData.playerQuestions),
                configuration = toConfiguration(startGameData.configuration))
        }

        /**
         * Keeps list order and size: each entry becomes one PlayerQuestion pairing the wrapped
         * player id with its converted question, and an empty list yields an empty list.
         */
        fun toPlayerQuestions(playerQuestionDataList: List<PlayerQuestionData>) =
            playerQuestionDataList.map {
                PlayerQuestion(PlayerId(it.playerId), toQuestion(it.question))
            }

        /**
         * Answers keep the order received, and the category string must name a Question.Category
         * constant or the conversion throws.
         */
        fun toQuestion(questionData: QuestionData) =
            Question(questionData.id,
                questionData.text,
                questionData.answers.map { toAnswer(it) },
                questionData.category.toCategory())

        fun toAnswer(answerData: AnswerData) =
            Question.Answer(answerData.id, answerData.text)

        /**
         * Enum valueOf matches names exactly and case-sensitively; any other spelling throws
         * IllegalArgumentException, which ends up in the catch in handle.
         */
        fun String.toCategory() = Question.Category.valueOf(this)

        /**
         * Both timestamps pass through unchanged as milliseconds; no clock offset is computed
         * here.
         */
        fun toConfiguration(configurationData: ConfigurationData) =
            Configuration(configurationData.finishTimeInMillis,
                configurationData.serverTimeInMillis,
                configurationData.points.toPoints())

        /**
         * Argument order matters: Points receives the correct-answer value first, then the
         * incorrect-answer value.
         */
        fun PointsData.toPoints() = Points(correctAnswer, incorrectAnswer)
    }

    /**
     * The JSON key questions maps to playerQuestions; each item pairs a player id with one
     * question.
     */
    data class StartGameData(@SerializedName("questions")
                             val playerQuestions: List<PlayerQuestionData>,
                             @SerializedName("configuration")
                             val configuration: ConfigurationData)

    /**
     * Wire shape of the configuration object, with snake_case keys mapped by the SerializedName
     * annotations.
     */
    data class ConfigurationData(@SerializedName("finish_time_in_millis")
                                 val finishTimeInMillis: Long,
                                 @SerializedName("server_time_in_millis")
                                 val serverTimeInMillis: Long,
                                 @SerializedName("points")
                                 val points: PointsData)

    /**
     * Point amounts for a correct and an incorrect answer, read from the points object.
     */
    data class PointsData(@SerializedName("correct_answer")
                          val correctAnswer: Int,
                          @SerializedName("incorrect_answer")
                          val incorrectAnswer: Int)
}
