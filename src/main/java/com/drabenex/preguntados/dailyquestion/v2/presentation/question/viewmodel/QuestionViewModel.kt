/*
 * Runs the daily-question screen. On creation it requests the question, publishes it as view data
 * and starts a countdown from its seconds to answer. The question ends in one of two ways:
 * answer() cancels the countdown and submits the time spent, or the countdown completes and a
 * timeout is reported. Both paths track the result status in analytics and post the result to
 * answerResult. Requests toggle showLoading, failures post to dailyQuestionError, and every
 * subscription shares one CompositeDisposable that is disposed in onCleared.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.question.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.dailyquestion.v2.analytics.DailyQuestionAnalyticsContract
import com.drabenex.preguntados.dailyquestion.v2.core.action.AnswerDailyQuestion
import com.drabenex.preguntados.dailyquestion.v2.core.action.PlayDailyQuestion
import com.drabenex.preguntados.dailyquestion.v2.core.action.QuestionTimeOut
import com.drabenex.preguntados.dailyquestion.v2.core.domain.AnswerResult
import com.drabenex.preguntados.dailyquestion.v2.core.domain.Question
import com.drabenex.preguntados.dailyquestion.v2.core.domain.`Question$Answer`
import com.drabenex.preguntados.dailyquestion.v2.core.domain.`Question$Category`
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers

class QuestionViewModel(private val playDailyQuestion: PlayDailyQuestion,
                        private val answerDailyQuestion: AnswerDailyQuestion,
                        private val questionTimeOut: QuestionTimeOut,
                        private val analytics: DailyQuestionAnalyticsContract,
                        private val countDown: CountDown = CountDown()) : ViewModel() {

    val question: MutableLiveData<QuestionViewData> = MutableLiveData()
    val countDownValue: MutableLiveData<Int> = MutableLiveData()
    val answerResult: SingleLiveEvent<AnswerResult> = SingleLiveEvent()
    val showLoading: MutableLiveData<Boolean> = MutableLiveData()
    val dailyQuestionError: SingleLiveEvent<Boolean> = SingleLiveEvent()

    private val disposables = CompositeDisposable()
    /**
     * Stays null until playDailyQuestion succeeds, and answer and onTimeOut do nothing while it or
     * its id is null.
     */
    private var currentQuestion: Question? = null

    /**
     * The request starts as soon as the ViewModel is built, so no call from the view is needed to
     * load the question.
     */
    init {
        playDailyQuestion()
                .onDefaultSchedulers()
                .withLoading()
                .logOnError()
                .subscribeBy(
                        onError = { showError() },
                        onSuccess = ::onQuestion)
                .addTo(disposables)
    }

    /**
     * The countdown is cancelled before the answer is sent, because its completion would otherwise
     * also call onTimeOut and report a timeout for the same question.
     */
    fun answer(timeSpent: Long) {
        currentQuestion?.id?.let { questionId ->
            countDown.cancel()
            answerDailyQuestion(questionId, timeSpent)
                    .onDefaultSchedulers()
                    .withLoading()
                    .logOnError()
                    .subscribeBy(
                            onError = { showError() },
                            onSuccess = ::onAnswerResult)
                    .addTo(disposables)
        }
    }

    private fun onQuestion(question: Question) {
        this.currentQuestion = question

        showQuestion(question)
        // The countdown starts only after the question has been stored and posted, so a timeout
        // always finds currentQuestion set.
        startCountDown(question.secondsToAnswer)
    }

    private fun onAnswerResult(answerResult: AnswerResult) {
        // Runs for both answered and timed-out results, since onTimeOut also routes its success
        // here.
        analytics.trackAnswerQuestion(answerResult.status)
        this.answerResult.postValue(answerResult)
    }

    private fun showQuestion(question: Question) {
        this.question.postValue(with(question) {
            QuestionViewData(text, category, answers)
        })
    }

    /**
     * doOnSubscribe posts the full value first, so with 30 seconds the view shows 30 before the
     * first tick; later values come from onNext, and completion calls onTimeOut.
     */
    private fun startCountDown(secondsToAnswer: Int) {
        countDown.init(secondsToAnswer.toLong())
                .doOnSubscribe { postCountDownValue(secondsToAnswer) }
                .logOnError()
                .subscribeBy(
                        onNext = { postCountDownValue(it.toInt()) },
                        onComplete = { onTimeOut() })
                .addTo(disposables)
    }

    private fun postCountDownValue(value: Int) {
        countDownValue.postValue(value)
    }

    internal fun onTimeOut() {
        currentQuestion?.id?.let { questionId ->
            questionTimeOut(questionId)
                    .onDefaultSchedulers()
                    .withLoading()
                    .logOnError()
                    .subscribeBy(
                            onError = { showError() },
                            onSuccess = ::onAnswerResult)
                    .addTo(disposables)
        }
    }

    internal fun showError() {
        dailyQuestionError.postValue(true)
    }

    // Shows the loading indicator while the request is in flight
    private fun <T> Single<T>.withLoading(): Single<T> {
        // doFinally runs after success, error or disposal, so the indicator is reset even if the
        // ViewModel is cleared mid-request.
        return this
                .doOnSubscribe { showLoading.postValue(true) }
                .doFinally { showLoading.postValue(false) }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops any pending request and the running countdown subscription.
        disposables.dispose()
    }

    /**
     * Carries only the fields the view renders, while the id and secondsToAnswer stay inside the
     * ViewModel.
     */
    data class QuestionViewData(val text: String, val category: `Question$Category`, val answers: List<`Question$Answer`>)

}
