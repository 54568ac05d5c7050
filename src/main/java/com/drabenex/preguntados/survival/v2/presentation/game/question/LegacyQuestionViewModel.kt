/*
 * This view model runs the question screen of a survival round. At construction it stores the game
 * config's server clock, or a local fallback, then loads the current round, shows it and starts a
 * countdown. It also listens to the question-result stream and the right-answer balance. The
 * answer() and rightAnswerAction() taps set selectedAnswerId or hasUseRightAnswer before their
 * requests, so onTimeOut and handleQuestionResult treat the question as answered, and failures
 * roll those flags back. Every subscription goes into one CompositeDisposable that onCleared
 * disposes, and every LiveData update uses postValue.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.question

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.survival.v2.core.action.player.AnswerQuestion
import com.drabenex.preguntados.survival.v2.core.action.player.GetCurrentRound
import com.drabenex.preguntados.survival.v2.core.action.player.GetGameConfig
import com.drabenex.preguntados.survival.v2.core.action.player.ObserveQuestionResult
import com.drabenex.preguntados.survival.v2.core.action.player.ObserveQuestionResult.QuestionResult
import com.drabenex.preguntados.survival.v2.core.action.player.UseRightAnswer
import com.drabenex.preguntados.survival.v2.core.domain.Clock
import com.drabenex.preguntados.survival.v2.core.domain.Question
import com.drabenex.preguntados.survival.v2.core.domain.QuestionStatistics
import com.drabenex.preguntados.survival.v2.core.domain.Round
import com.drabenex.preguntados.survival.v2.core.service.EconomyService
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.infrastructure.error.handler.ExceptionNotifier
import com.drabenex.preguntados.survival.v2.infrastructure.error.handler.ExceptionNotifierDelegate
import com.drabenex.preguntados.survival.v2.infrastructure.error.tracker.ExceptionTracker
import com.drabenex.preguntados.survival.v2.infrastructure.error.tracker.ExceptionTrackerDelegate
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.duration.Duration
import com.drabenex.preguntados.time.period.Period
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.Subject

/**
 * ExceptionTracker is implemented by a delegate built from analytics, and ExceptionNotifier by a
 * delegate built from findGameErrorSubject. countDown defaults to a new CountDown when none is
 * passed.
 */
class LegacyQuestionViewModel(
    getCurrentRound: GetCurrentRound,
    private val answerQuestion: AnswerQuestion,
    observeQuestionResult: ObserveQuestionResult,
    getGameConfig: GetGameConfig,
    private val rightAnswerMinishopScheduler: RightAnswerMinishopScheduler,
    private val countDown: CountDown = CountDown(),
    private val analytics: SurvivalAnalytics,
    private val economyService: EconomyService,
    private val useRightAnswer: UseRightAnswer,
    private val findGameErrorSubject: Subject<GameErrorHandler.GameErrorData>,
    private val eventBus: EventBus

) : ViewModel(), ExceptionTracker by ExceptionTrackerDelegate(analytics),
    ExceptionNotifier by ExceptionNotifierDelegate(findGameErrorSubject) {

    /**
     * Stays null until the config chain runs; while it is null, calculateSecondsToAnswer falls
     * back to the default duration.
     */
    private var clock: Clock? = null
    /**
     * Assigned only in startCountDown, and finishQuestion disposes it, so a result must not be
     * handled before a round has started its countdown, or reading the lateinit throws.
     */
    private lateinit var countdownObservable: Disposable
    private var hasUseRightAnswer: Boolean = false
    /**
     * Used only for analytics; -1 is sent when no round has been handled yet.
     */
    private var questionId: Long? = null
    private var secondsToAnswer: Int = 0
    private var selectedAnswerId: Long? = null

    val question = MutableLiveData<QuestionViewData>()
    val roundNumber = MutableLiveData<Int>()
    val countDownValue = MutableLiveData<Int>()
    val questionResultMessage = MutableLiveData<QuestionResultMessage>()
    val answerButtonsEnabled = MutableLiveData<Boolean>()
    val correctAnswerId = MutableLiveData<Long>()
    val incorrectAnswerId = MutableLiveData<Long>()
    val questionStatistics = MutableLiveData<QuestionStatistics>()
    val rightAnswersAmount = MutableLiveData<Long>()
    val rightAnswerEnabled = MutableLiveData<Boolean>()
    /**
     * Single events, so a one-time notice is not replayed to a new observer after rotation.
     */
    val notEnoughRightAnswers = SingleLiveEvent<Boolean>()
    val rightAnswerFailed = SingleLiveEvent<Boolean>()

    private val compositeDisposable = CompositeDisposable()

    init {
        // The clock is stored in doOnSuccess before flatMap fetches the round, so handleRound
        // computes the countdown with it. An empty config becomes the local clock through
        // defaultIfEmpty instead of ending the chain.
        getGameConfig()
            .map { it.serverClock }
            .defaultIfEmpty(defaultClock())
            .doOnSuccess { clock = it }
            .flatMap { getCurrentRound() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .trackOnDomainError()
            .notifyDomainError()
            .subscribeBy(onSuccess = { handleRound(it) })
            .addTo(compositeDisposable)

        // Each result is handled on the main thread, where the flags that answer() and
        // rightAnswerAction() set are read.
        observeQuestionResult()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .trackOnDomainError()
            .notifyDomainError()
            .subscribeBy(onNext = { handleQuestionResult(it) })
            .addTo(compositeDisposable)

        // Balance errors are only logged, not tracked or shown as game errors.
        economyService.rightAnswersAmount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .subscribeBy(onNext = { setRightAnswersAmount(it) })
            .addTo(compositeDisposable)
    }

    private fun isCorrectAnswer(it: QuestionResult) = it.playerAnsweredCorrectly

    private fun isIncorrectAnswer(it: QuestionResult) = !it.playerAnsweredCorrectly

    private fun hasNoSelectedAnswer() = selectedAnswerId == null

    /**
     * True only while the player has neither tapped an answer nor used a right answer.
     */
    private fun isUnanswered() = hasNoSelectedAnswer() && !hasUseRightAnswer

    private fun showQuestion(question: Question) =
        this.question.postValue(
            QuestionViewData(
                question.text,
                question.category.mapWith(),
                question.answers.map { answer ->
                    QuestionViewData.Answer(
                        id = answer.id,
                        text = answer.text
                    )
                })
        )

    private fun showRoundNumber(roundNumber: Int) =
        this.roundNumber.postValue(roundNumber)

    /**
     * The time left until the deadline is capped at QUESTION_DURATION_DEFAULT and floored at zero.
     * With a clock, a period of 7 s gives 7, 25 s gives 10, and a negative count gives 0. With no
     * clock it is 10.
     */
    private fun Time.calculateSecondsToAnswer(): Long =
        (clock?.now()?.let { Period(it, this).asDuration() } ?: Duration.seconds(QUESTION_DURATION_DEFAULT))
            .asSeconds().coerceAtMost(QUESTION_DURATION_DEFAULT).takeIf { it >= 0 } ?: 0L

    private fun sendCorrectAnswerEvent() {
        eventBus.notify(
            EventBusEvent(
                type = "question_answered_correctly",
                payload = EventBusPayload(
                    mapOf(
                        "referral" to "survival",
                        "category" to (question.value?.category?.name ?: "")
                    )
                )
            )
        )
    }
    private fun startCountDown(seconds: Int) {
        // doOnSubscribe shows the full starting value before the first tick, and completion of the
        // countdown triggers onTimeOut.
        countdownObservable = countDown.init(seconds.toLong())
            .doOnSubscribe { showCountDownValue(seconds) }
            .logOnError()
            .subscribeBy(onComplete = { onTimeOut() }, onNext = { showCountDownValue(it.toInt()) })
            .addTo(compositeDisposable)
    }

    fun answer(answerId: Long) {
        // Set before the request, so timeout and result handling treat the question as answered
        // from the tap. It is cleared on failure.
        selectedAnswerId = answerId
        // Only errors are handled here, and the outcome arrives through the result stream instead.
        // On error only the answer buttons are re-enabled; the right-answer button stays disabled.
        answerQuestion(AnswerQuestion.ActionData(answerId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .trackOnDomainError()
            .doOnSubscribe {
                answerButtonsEnabled.postValue(false)
                rightAnswerEnabled.postValue(false)
            }
            .subscribeBy(onError = {
                selectedAnswerId = null
                answerButtonsEnabled.postValue(true)
            })
            .addTo(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Also stops a running countdown and any pending requests.
        compositeDisposable.dispose()
    }

    private fun onTimeOut() {
        // When an answer was already given, the result message comes from handleQuestionResult
        // instead of TIME_OUT.
        if (isUnanswered()) {
            answerButtonsEnabled.postValue(false)
            rightAnswerEnabled.postValue(false)
            showQuestionResultMessage(QuestionResultMessage.TIME_OUT)
        }
    }

    private fun showCountDownValue(value: Int) {
        countDownValue.postValue(value)
    }

    private fun finishQuestion(result: QuestionResult) {
        correctAnswerId.postValue(result.correctAnswerId)
        // Stops the countdown so onTimeOut cannot fire after the result is shown.
        countdownObservable.dispose()
    }

    private fun showQuestionResultMessage(message: QuestionResultMessage) {
        questionResultMessage.postValue(message)
    }

    fun rightAnswerAction() {
        useRightAnswer()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .trackOnDomainError()
            .doOnSubscribe {
                // Set at subscribe time, so a result arriving during the request is not treated as
                // unanswered.
                hasUseRightAnswer = true
                answerButtonsEnabled.postValue(false)
                rightAnswerEnabled.postValue(false)
            }
            .subscribeBy(onError = {
                hasUseRightAnswer = false
                answerButtonsEnabled.postValue(true)
                rightAnswerEnabled.postValue(true)
                rightAnswerFailed.postValue(true)
            }, onComplete = {
                economyService.rightAnswersAmount()
                    .firstElement()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onSuccess = {
                        if (it == 0L) {
                            rightAnswerMinishopScheduler.showMinishopNextTime()
                        }
                    }).addTo(compositeDisposable)
            })
            .addTo(compositeDisposable)
    }

    fun rightAnswerDisabledAction() {
        // Acts only while the question is still open and the balance is missing or 0; otherwise
        // the tap is ignored.
        if (!hasUseRightAnswer && selectedAnswerId == null && hasNoRightAnswers()) {
            rightAnswerMinishopScheduler.showMinishopNextTime()
            analytics.trackShowToastRightAnswer()
            notEnoughRightAnswers.postValue(true)
        }
    }

    /**
     * Marks the player's own tapped answer as the wrong one.
     */
    private fun showIncorrectAnswer() = incorrectAnswerId.postValue(selectedAnswerId)

    private fun setRightAnswersAmount(amount: Long) = rightAnswersAmount.postValue(amount)

    /**
     * A null value, before the first balance emission, counts as having none.
     */
    private fun hasNoRightAnswers() = rightAnswersAmount.value == null || rightAnswersAmount.value == 0L

    private fun Question.Category.mapWith(): QuestionViewData.Category =
        when (this) {
            Question.Category.ART -> QuestionViewData.Category.ART
            Question.Category.ENTERTAINMENT -> QuestionViewData.Category.ENTERTAINMENT
            Question.Category.SCIENCE -> QuestionViewData.Category.SCIENCE
            Question.Category.SPORT -> QuestionViewData.Category.SPORT
            Question.Category.HISTORY -> QuestionViewData.Category.HISTORY
            Question.Category.GEOGRAPHY -> QuestionViewData.Category.GEOGRAPHY
        }

    // Fallback used when the game config provides no server clock
    private fun defaultClock(): Clock = object : Clock {
        override fun now(): Time = Time.now()
    }

    private fun handleQuestionResult(it: QuestionResult) {
        when {
            // The unanswered case is checked first, so a timed-out question only reveals the
            // correct answer; its TIME_OUT message comes from onTimeOut.
            isUnanswered() -> finishQuestion(it)
            isCorrectAnswer(it) -> {
                finishQuestion(it)
                showQuestionResultMessage(QuestionResultMessage.CORRECT)
                sendCorrectAnswerEvent()
            }
            isIncorrectAnswer(it) -> {
                finishQuestion(it)
                showIncorrectAnswer()
                showQuestionResultMessage(QuestionResultMessage.INCORRECT)
            }
        }
        // Statistics are posted only when the result carries them, whatever the branch.
        it.questionStatistics?.let(questionStatistics::postValue)
        // isUnanswered is read after the branches; finishQuestion does not change the flags.
        analytics.trackAnswer(questionId ?: -1, it.playerAnsweredCorrectly, isUnanswered())

    }

    private fun handleRound(it: Round) {
        // The question is shown before the countdown starts, and questionId is set before it, so a
        // result handled later reports the right id.
        showQuestion(it.question)
        showRoundNumber(it.number)
        questionId = it.question.id
        secondsToAnswer = it.question.timeToAnswer.calculateSecondsToAnswer().toInt()
        startCountDown(secondsToAnswer)
        analytics.trackNewQuestion(it.question.id)
    }

    private companion object {
        /**
         * Upper bound in seconds for the countdown, and its length when no clock is set.
         */
        const val QUESTION_DURATION_DEFAULT = 10L
    }

}
