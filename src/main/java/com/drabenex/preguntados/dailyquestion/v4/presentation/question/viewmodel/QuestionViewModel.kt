/*
 * Runs one daily-question screen. On creation it publishes the question and starts a countdown;
 * then either the player's answer or the end of the countdown sends the question to a domain
 * action. An answer picks the free or premium action by the play type read from playRepository,
 * while a timeout always reports through the free result stream. Each request toggles showLoading
 * and reports failures through dailyQuestionError, and all subscriptions share one
 * CompositeDisposable that is disposed when the view model is cleared.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.question.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.dailyquestion.v4.analytics.DailyQuestionAnalyticsContract
import com.drabenex.preguntados.dailyquestion.v4.core.action.AnswerDailyQuestion
import com.drabenex.preguntados.dailyquestion.v4.core.action.QuestionTimeOut
import com.drabenex.preguntados.dailyquestion.v4.core.action.premium.AnswerDailyQuestionPremium
import com.drabenex.preguntados.dailyquestion.v4.core.domain.AnswerResult
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Question
import com.drabenex.preguntados.dailyquestion.v4.core.domain.repository.DailyQuestionPlayRepository
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionService
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class QuestionViewModel(
    receivedQuestion: Question,
    private val answerDailyQuestion: AnswerDailyQuestion,
    private val answerDailyQuestionPremium: AnswerDailyQuestionPremium,
    private val questionTimeOut: QuestionTimeOut,
    private val analytics: DailyQuestionAnalyticsContract,
    private val countDown: CountDown = CountDown(),
    private val playRepository: DailyQuestionPlayRepository
) : ViewModel() {

    /**
     * Carries only text, category and answers to the view, so the id and secondsToAnswer stay
     * inside the view model.
     */
    data class QuestionViewData(
        val text: String,
        val category: Question.Category,
        val answers: List<Question.Answer>
    )

    /**
     * Stays null until init calls setQuestion; answer and timeOut do nothing while it is null.
     */
    private var currentQuestion: Question? = null
    private val compositeDisposable = CompositeDisposable()
    val question = MutableLiveData<QuestionViewData>()
    val countDownValue = MutableLiveData<Int>()
    val answerResultFree = SingleLiveEvent<AnswerResult>()
    val answerResultPremium = SingleLiveEvent<AnswerResult>()
    val lockAnswers = SingleLiveEvent<Boolean>()
    val showLoading = MutableLiveData<Boolean>()
    val dailyQuestionError = SingleLiveEvent<Boolean>()

    /**
     * This block sits after the property initializers, so the LiveData fields already exist when
     * setQuestion posts to them.
     */
    init {
        setQuestion(receivedQuestion)
    }

    /**
     * Any value from find other than FREE or PREMIUM posts an error and sends no answer.
     */
    fun answer(answer: Long) {
        currentQuestion?.let { question ->
            val questionId = question.id
            countDown.cancel()
            // Answers are locked before the request starts and stay locked even if it fails, since
            // nothing in this class posts false.
            lockAnswers.postValue(true)
            when (playRepository.find()) {
                DailyQuestionService.Type.FREE -> answerFree(questionId, answer)
                DailyQuestionService.Type.PREMIUM -> answerPremium(questionId, answer)
                else -> showError()
            }
        }
    }

    private fun answerFree(questionId: Long, answer: Long) {
        answerDailyQuestion(questionId, answer)
            .onDefaultSchedulers()
            .applyLoading()
            .logOnError()
            .subscribeBy(
                onError = { showError() },
                onSuccess = { handleFreeResult(it) }
            ).addTo(compositeDisposable)
    }

    private fun answerPremium(questionId: Long, answer: Long) {
        answerDailyQuestionPremium(questionId, answer)
            .onDefaultSchedulers()
            .applyLoading()
            .logOnError()
            .subscribeBy(
                onError = { showError() },
                onSuccess = { handlePremiumResult(it) }
            ).addTo(compositeDisposable)
    }

    /**
     * Analytics is tracked before the result is posted; the premium handler does the same.
     */
    private fun handleFreeResult(result: AnswerResult) {
        analytics.trackAnswerQuestion(result.status)
        answerResultFree.postValue(result)
    }

    private fun handlePremiumResult(result: AnswerResult) {
        analytics.trackAnswerQuestion(result.status)
        answerResultPremium.postValue(result)
    }

    /**
     * postValue lets this run from whatever thread the countdown emits on.
     */
    private fun postCountDown(value: Int) = countDownValue.postValue(value)

    /**
     * The question is stored before the countdown starts, so a timeout can always read its id.
     */
    private fun setQuestion(currentQuestion: Question) {
        this.currentQuestion = currentQuestion
        postQuestion(currentQuestion)
        startCountDown(currentQuestion.secondsToAnswer)
    }

    /**
     * The timeout result goes through handleFreeResult, so a premium play that runs out of time is
     * reported on answerResultFree.
     */
    private fun timeOut() {
        currentQuestion?.let { question ->
            val id = question.id
            lockAnswers.postValue(true)

            questionTimeOut(id)
                .onDefaultSchedulers()
                .applyLoading()
                .logOnError()
                .subscribeBy(
                    onError = { showError() },
                    onSuccess = { handleFreeResult(it) }
                ).addTo(compositeDisposable)
        }
    }

    private fun showError() {
        dailyQuestionError.postValue(true)
    }

    private fun postQuestion(question: Question) {
        val viewData = QuestionViewData(question.text, question.category, question.answers)
        this.question.postValue(viewData)
    }

    /**
     * doOnSubscribe shows the starting value at once: with secondsToAnswer of 30, the view gets 30
     * before the first tick. Completion of the countdown triggers timeOut.
     */
    private fun startCountDown(remainingSeconds: Int) {
        countDown
            .init(remainingSeconds.toLong())
            .doOnSubscribe { postCountDown(remainingSeconds) }
            .logOnError()
            .subscribeBy(
                onNext = { postCountDown(it.toInt()) },
                onComplete = { timeOut() }
            ).addTo(compositeDisposable)
    }

    /**
     * doFinally runs after success, error or disposal, so the loading flag is cleared in every
     * case.
     */
    private fun <T> Single<T>.applyLoading() =
        doOnSubscribe { showLoading.postValue(true) }
            .doFinally { showLoading.postValue(false) }

    /**
     * Disposing stops the countdown and any pending request, so their callbacks stop posting.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
