/*
 * Turns a socket message that carries a new question into a domain Question and runs the
 * NewQuestion action with it. handle first passes the whole message, as a string, to analytics. It
 * then parses the message's JSON data with Gson into QuestionData and wraps that in
 * HandleActionData, which builds the Question only when the action reads it. Last, it subscribes
 * to the action's result through logOnError, trackOnDomainError and notifyDomainError. The tracker
 * and notifier behaviour is delegated to helpers built from the same analytics and
 * findGameErrorSubject that the constructor receives.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler

import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.survival.v2.core.action.server.NewQuestion
import com.drabenex.preguntados.survival.v2.core.domain.Question
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.infrastructure.error.handler.ExceptionNotifier
import com.drabenex.preguntados.survival.v2.infrastructure.error.handler.ExceptionNotifierDelegate
import com.drabenex.preguntados.survival.v2.infrastructure.error.tracker.ExceptionTracker
import com.drabenex.preguntados.survival.v2.infrastructure.error.tracker.ExceptionTrackerDelegate
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.EventDataParser
import com.drabenex.preguntados.time.Time
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.subjects.Subject
import java.util.Locale

class NewQuestionHandler(
    private val newQuestion: NewQuestion,
    private val analytics: SurvivalAnalytics,
    private val findGameErrorSubject: Subject<GameErrorHandler.GameErrorData>
) : MessageHandler, ExceptionTracker by ExceptionTrackerDelegate(analytics), ExceptionNotifier by ExceptionNotifierDelegate(
    findGameErrorSubject) {

    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        analytics.trackQuestionReceived(socketMessage.toString())
        // A new Gson and parser are made for each message, so no parsing state is kept between
        // messages.
        val newQuestionData = NewQuestionParser(Gson()).parseData(socketMessage.data)
        // subscribe() gets no callbacks, so any value emitted is ignored here and errors are left
        // to the operators chained before it.
        newQuestion(HandleActionData(newQuestionData)).logOnError().trackOnDomainError().notifyDomainError().subscribe()
    }

    /**
     * The JSON key "answers" fills the property named answer, and "time_to_answer_millis" fills
     * timeToAnswerMillis.
     */
    data class QuestionData(
        @SerializedName("id") val id: Long,
        @SerializedName("text") val text: String,
        @SerializedName("answers") val answer: List<AnswerData>,
        @SerializedName("time_to_answer_millis") val timeToAnswerMillis: Long,
        @SerializedName("category") val category: String
    ) {
    }

    class NewQuestionParser(private val gson: Gson) {

        fun toQuestionData(element: JsonElement): QuestionData = gson.fromJson(element, QuestionData::class.java)

        /**
         * A Gson parse failure is thrown here, inside handle, so the action is never called for
         * that message.
         */
        fun parseData(data: JsonElement): QuestionData {
            return toQuestionData(data)
        }
    }

    class HandleActionData(private val newQuestionData: QuestionData) : NewQuestion.ActionData {
        /**
         * The getter rebuilds the Question each time it is read, so a bad category throws when the
         * action reads it, not while parsing; answers keep the server's order.
         */
        override val newQuestion: Question
            get() = Question(newQuestionData.id, newQuestionData.text,
                    newQuestionData.answer.map { Question.Answer(it.id, it.text) },
                    Time(newQuestionData.timeToAnswerMillis), parseCategory(newQuestionData.category))

        /**
         * With Locale.US, "sport" or "Sport" becomes "SPORT" and matches SPORT.name; any other
         * string, including an empty one, throws a RuntimeException with no message.
         */
        fun parseCategory(category: String) = when (category.uppercase(Locale.US)) {
            Question.Category.HISTORY.name -> Question.Category.HISTORY
            Question.Category.SPORT.name -> Question.Category.SPORT
            Question.Category.ART.name -> Question.Category.ART
            Question.Category.GEOGRAPHY.name -> Question.Category.GEOGRAPHY
            Question.Category.ENTERTAINMENT.name -> Question.Category.ENTERTAINMENT
            Question.Category.SCIENCE.name -> Question.Category.SCIENCE
            else -> throw RuntimeException()
        }
    }

    data class AnswerData(@SerializedName("id") val id: Long, @SerializedName("text") val text: String)
}
