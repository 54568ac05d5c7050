/*
 * Turns a question-result socket message into a NewQuestionResult call and subscribes to the
 * stream it returns. handle parses the data into QuestionResultData and maps it to
 * NewQuestionResult.ActionData, with a domain Question for the next question, before invoking the
 * action. Failures before the stream exists go to the catch block, and failures the stream emits
 * go through its own error side effects.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler

import com.drabenex.errortracker.ErrorTracker
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.tugofwar.v1.core.action.server.NewQuestionResult
import com.drabenex.preguntados.tugofwar.v1.core.domain.PlayerId
import com.drabenex.preguntados.tugofwar.v1.core.domain.Question
import com.drabenex.preguntados.tugofwar.v1.error.action.NewError
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.EventDataParser
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class QuestionResultHandler(
    private val newQuestionResult: NewQuestionResult,
    private val newError: NewError
) : MessageHandler {

    /**
     * A parse or mapping failure, such as an unknown category, is caught here and tracked and
     * reported through newError. Errors emitted by the stream returned from newQuestionResult
     * reach the stream handlers below.
     */
    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        try {
            // Stream errors run through three side effects in order: ErrorTracker.track, then
            // logOnError, then newError. The value returned by subscribe() is not kept.
            DataParser(Gson(), QuestionResultData::class.java)
                .parseData(socketMessage.data)
                .let { it.toActionData() }
                .let { newQuestionResult.invoke(it) }
                .doOnError { ErrorTracker.track(it) }
                .logOnError()
                .doOnError { newError.invoke(it) }
                .subscribe()
        } catch (e: Exception) {
            // Only Exception is caught here, unlike the Throwable catch in the other handlers, so
            // an Error thrown while parsing or mapping propagates to the caller.
            ErrorTracker.track(e)
            newError.invoke(e)
        }
    }

    data class QuestionResultData(
        @SerializedName("player_id") val playerId: Long,
        @SerializedName("answered_question") val answeredQuestion: AnsweredQuestionData,
        @SerializedName("next_question") val nextQuestion: NextQuestionData
    )

    data class AnsweredQuestionData(
        @SerializedName("question_id") val questionId: Long,
        @SerializedName("correct_answer") val correctAnswer: Long,
        @SerializedName("is_correct") val isCorrect: Boolean
    )

    data class NextQuestionData(
        @SerializedName("id") val id: Long,
        @SerializedName("text") val text: String,
        @SerializedName("answers") val answers: List<QuestionAnswerData>,
        @SerializedName("category") val category: String
    )

    data class QuestionAnswerData(
        @SerializedName("id") val id: Long,
        @SerializedName("text") val text: String
    )

    /**
     * The answered question's correctAnswer field holds an answer id.
     */
    private fun QuestionResultData.toActionData() = NewQuestionResult.ActionData(
        playerId = PlayerId(playerId),
        questionId = answeredQuestion.questionId,
        correctAnswer = answeredQuestion.correctAnswer,
        nextQuestion = nextQuestion.toQuestion(),
        isCorrect = answeredQuestion.isCorrect
    )

    private fun NextQuestionData.toQuestion() = Question(
        id,
        text,
        answers.toAnswers(),
        Question.Category.valueOf(category)
    )

    private fun List<QuestionAnswerData>.toAnswers() = map {
        /**
         * Answers keep the JSON order, and an empty answers list yields a Question with no
         * answers.
         */
        Question.Answer(it.id, it.text)
    }
}
