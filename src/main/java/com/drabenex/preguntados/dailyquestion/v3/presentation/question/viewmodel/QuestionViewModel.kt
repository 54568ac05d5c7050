/*
 * Drives a timed daily-question screen. On construction it publishes the given question and starts
 * a countdown from its secondsToAnswer, posting each tick to countDownValue. The round ends either
 * through answer(), which cancels the countdown and submits the chosen answer, or through the
 * countdown completing, which reports a timeout. Both paths share the same loading flag, result
 * handling and error event. Every subscription is added to one CompositeDisposable, which is
 * disposed in onCleared.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.question.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.dailyquestion.v3.analytics.DailyQuestionAnalyticsContract
import com.drabenex.preguntados.dailyquestion.v3.core.action.AnswerDailyQuestion
import com.drabenex.preguntados.dailyquestion.v3.core.action.QuestionTimeOut
import com.drabenex.preguntados.dailyquestion.v3.core.domain.AnswerResult
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Question
import com.drabenex.preguntados.dailyquestion.v3.core.domain.`Question$Answer`
import com.drabenex.preguntados.dailyquestion.v3.core.domain.`Question$Category`
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers

class QuestionViewModel(receivedQuestion: Question,
                        private val answerDailyQuestion: AnswerDailyQuestion,
                        private val questionTimeOut: QuestionTimeOut,
                        private val analytics: DailyQuestionAnalyticsContract,
                        private val countDown: CountDown = CountDown()) : ViewModel() {

    /**
     * Set only by loadQuestion; answer and onTimeOut do nothing while it is null.
     */
    private var currentQuestion: Question? = null
    private val compositeDisposable = CompositeDisposable()

    val question = MutableLiveData<QuestionViewData>()
    val countDownValue = MutableLiveData<Int>()
    val answerResult = SingleLiveEvent<AnswerResult>()
    val showLoading = MutableLiveData<Boolean>()
    val dailyQuestionError = SingleLiveEvent<Boolean>()

    init {
        loadQuestion(receivedQuestion)
    }

    fun answer(answerId: Long) {
        // The timeout path is started by the countdown's completion, so the countdown is cancelled
        // before the answer request is sent.
        currentQuestion?.run {
            val questionId = this.id
            countDown.cancel()
            answerDailyQuestion.invoke(questionId, answerId)
                    .onDefaultSchedulers()
                    .applyLoadingState()
                    .logOnError()
                    .subscribeBy(onError = { showDailyQuestionError() },
                            onSuccess = { handleAnswerResult(it) })
                    .addTo(compositeDisposable)
        }
    }


    private fun loadQuestion(receivedQuestion: Question) {
        currentQuestion = receivedQuestion
        postQuestion(receivedQuestion)
        // The question is posted before the countdown starts, so the view receives the question
        // ahead of the first countdown value.
        startCountDown(receivedQuestion.secondsToAnswer)
    }

    private fun handleAnswerResult(result: AnswerResult) {
        // Analytics records the result status before the result is handed to the view.
        analytics.trackAnswerQuestion(result.status)
        answerResult.postValue(result)
    }

    private fun postQuestion(question: Question) {
        this.question.postValue(QuestionViewData(question.text, question.category, question.answers))
    }

    /**
     * doOnSubscribe posts the full starting value before any tick arrives, for example 30 when
     * secondsToAnswer is 30. Later values come from onNext, narrowed from Long to Int. Completion
     * calls onTimeOut.
     */
    private fun startCountDown(remainingSeconds: Int) {
        countDown.init(remainingSeconds.toLong())
                .doOnSubscribe { postCountDownValue(remainingSeconds) }
                .logOnError()
                .subscribeBy(onComplete = { onTimeOut() },
                        onNext = { postCountDownValue(it.toInt()) })
                .addTo(compositeDisposable)
    }

    private fun postCountDownValue(value: Int) {
        countDownValue.postValue(value)
    }

    /**
     * Called when the countdown completes. It follows the same request chain as answer but sends
     * only the question id.
     */
    internal fun onTimeOut() {
        currentQuestion?.run {
            val questionId = this.id
            questionTimeOut.invoke(questionId)
                    .onDefaultSchedulers()
                    .applyLoadingState()
                    .logOnError()
                    .subscribeBy(onError = { showDailyQuestionError() },
                            onSuccess = { handleAnswerResult(it) })
                    .addTo(compositeDisposable)
        }

    }

    /**
     * Posts only true and carries no detail; both request paths use it for any error.
     */
    internal fun showDailyQuestionError() {
        dailyQuestionError.postValue(true)
    }

    /**
     * doFinally runs on success, on error and on disposal, so showLoading is set back to false
     * even when the ViewModel is cleared mid-request.
     */
    private fun <T> Single<T>.applyLoadingState(): Single<T> =
            doOnSubscribe { showLoading.postValue(true) }
                    .doFinally { showLoading.postValue(false) }

    /**
     * Disposing stops the countdown and any pending request, so none of their callbacks post after
     * the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * The view's copy of the question holds only text, category and answers, leaving out the id
     * and the time limit.
     */
    data class QuestionViewData(val text: String,
                                val category: `Question$Category`,
                                val answers: List<`Question$Answer`>)
}
