/*
 * Drives one trivia game screen. On creation it publishes the current question and starts
 * listening for question results. A call to answer sends the chosen id and disables the answer
 * buttons. Each result fires one-shot events for the correct id, the player's wrong pick and
 * whether the player was right, and two seconds later the current question is fetched again and
 * published. All subscriptions share one CompositeDisposable, which is cleared with the ViewModel.
 */
package com.drabenex.preguntados.teamrush.v1.presentation.game

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import com.drabenex.preguntados.teamrush.v1.core.action.player.AnswerQuestion
import com.drabenex.preguntados.teamrush.v1.core.action.player.GetCurrentQuestion
import com.drabenex.preguntados.teamrush.v1.core.action.player.ObserveQuestionResult
import com.drabenex.preguntados.teamrush.v1.core.domain.Question
import com.drabenex.preguntados.teamrush.v1.core.domain.QuestionResult
import com.drabenex.preguntados.teamrush.v1.error.action.NewError
import com.drabenex.preguntados.teamrush.v1.infrastructure.error.ErrorExtensionsKt
import com.drabenex.preguntados.widgets.TriviaQuestionView

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

class GameViewModel(
    private val getCurrentQuestion: GetCurrentQuestion,
    private val answerQuestion: AnswerQuestion,
    private val observeQuestionResult: ObserveQuestionResult,
    private val newError: NewError
) : ViewModel() {

    private var selectedAnswerId: Long? = null
    /**
     * Set to false when an answer request is subscribed and back to true only if that request
     * fails.
     */
    val answerButtonsEnabled = MutableLiveData<Boolean>()
    /**
     * One-shot events, exposed read-only through the LiveData getters below.
     */
    private val correctAnswerIdEvent = SingleLiveEvent<Long>()
    private val incorrectAnswerIdEvent = SingleLiveEvent<Long>()
    private val answeredCorrectEvent = SingleLiveEvent<Boolean>()

    val question: MutableLiveData<QuestionData> = MutableLiveData()
    val compositeDisposable = CompositeDisposable()

    val correctAnswerId: LiveData<Long>
        get() = correctAnswerIdEvent

    val incorrectAnswerId: LiveData<Long>
        get() = incorrectAnswerIdEvent

    val answeredCorrectly: LiveData<Boolean>
        get() = answeredCorrectEvent

    private fun subscribeToResults() {
        observeQuestionResult()
            .onDefaultSchedulers()
            .logOnError()
            .subscribeBy(onError = newError::invoke) { result ->
                showResult(result)
                // The result is shown first; the next question is only fetched after the delay, so
                // the highlight stays visible meanwhile.
                scheduleNextQuestion()
            }
            .addTo(compositeDisposable)
    }

    init {
        // Failures while loading the first question are only logged
        runCatching { question.postValue(getCurrentQuestion().toQuestionData()) }
            .onFailure { ErrorExtensionsKt.log(it) }
        // Runs after the first question is posted, whether or not loading it failed.
        subscribeToResults()
    }

    override fun onCleared() {
        // Disposing here also cancels a pending delayed load, so a screen cleared within two
        // seconds of a result never fetches the next question.
        compositeDisposable.clear()
        super.onCleared()
    }

    private fun showResult(result: QuestionResult) {
        correctAnswerIdEvent.postValue(result.correctAnswerId)
        // Only a wrong answer marks the player's pick; a correct one is shown through
        // correctAnswerId alone.
        if (!result.playerAnswerWasCorrect()) {
            incorrectAnswerIdEvent.postValue(result.playerAnswerId)
        }
        answeredCorrectEvent.postValue(result.playerAnswerWasCorrect())
    }

    // Loads the next question two seconds after a result was shown
    private fun scheduleNextQuestion() {
        // An already-completed Completable delayed by two seconds acts as a one-shot timer.
        Completable.complete()
            .onDefaultSchedulers()
            .delay(2, TimeUnit.SECONDS)
            .subscribeBy { loadCurrentQuestion() }
            .addTo(compositeDisposable)
    }

    private fun loadCurrentQuestion() {
        // Unlike the load in init, a failure here goes to newError rather than only the log.
        runCatching { getCurrentQuestion() }
            .onFailure(newError::invoke)
            .onSuccess { question.postValue(it.toQuestionData()) }
    }

    fun answer(answerId: Long) {
        selectedAnswerId = answerId
        // Only errors are handled here; when the request completes the buttons stay disabled.
        answerQuestion(AnswerQuestion.ActionData(answerId))
            .onDefaultSchedulers()
            .logOnError()
            .doOnSubscribe { answerButtonsEnabled.postValue(false) }
            .subscribeBy(
                onError = {
                    answerButtonsEnabled.postValue(true)
                    newError(it)
                }
            )
            .addTo(compositeDisposable)
    }

    private fun Question.toQuestionData() =
        QuestionData(
            text,
            answers.map { it.toAnswerData() },
            category.toCategory()
        )

    private fun Question.Answer.toAnswerData() =
        AnswerData(id, text)

    /**
     * As an expression this when must cover every Question.Category, so a new category will not
     * compile until it gets a branch here.
     */
    private fun Question.Category.toCategory() =
        when (this) {
            Question.Category.ART -> TriviaQuestionView.Category.ART
            Question.Category.ENTERTAINMENT -> TriviaQuestionView.Category.ENTERTAINMENT
            Question.Category.SCIENCE -> TriviaQuestionView.Category.SCIENCE
            Question.Category.SPORT -> TriviaQuestionView.Category.SPORT
            Question.Category.HISTORY -> TriviaQuestionView.Category.HISTORY
            Question.Category.GEOGRAPHY -> TriviaQuestionView.Category.GEOGRAPHY
        }

    /**
     * View-side copy of a question, with answers in the domain order and the category mapped for
     * TriviaQuestionView.
     */
    data class QuestionData(
        val text: String,
        val answers: List<AnswerData>,
        val category: TriviaQuestionView.Category
    )

    data class AnswerData(
        val id: Long,
        val text: String
    )

}
