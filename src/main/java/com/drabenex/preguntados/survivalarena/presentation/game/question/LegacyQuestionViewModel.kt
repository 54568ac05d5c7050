/*
 * Runs one survival arena question screen: it loads the clock and current round, shows the
 * question, counts down the time to answer, and turns player input, timeouts and server results
 * into LiveData for the view. The init block stores the server clock, or a client clock, before it
 * fetches the round, so showRound can work out the countdown from that clock. answer and
 * rightAnswerAction record local state and disable the buttons, but the outcome arrives separately
 * through the question result stream, which stops the countdown and reveals answers. Rx work runs
 * on io and is delivered on the main thread.
 */
package com.drabenex.preguntados.survivalarena.presentation.game.question

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.survivalarena.core.action.player.AnswerQuestion
import com.drabenex.preguntados.survivalarena.core.action.player.GetCurrentRound
import com.drabenex.preguntados.survivalarena.core.action.player.GetGameConfig
import com.drabenex.preguntados.survivalarena.core.action.player.ObserveQuestionResult
import com.drabenex.preguntados.survivalarena.core.action.player.ObserveQuestionResult.QuestionResult
import com.drabenex.preguntados.survivalarena.core.action.player.UseRightAnswer
import com.drabenex.preguntados.survivalarena.core.domain.Clock
import com.drabenex.preguntados.survivalarena.core.domain.Question
import com.drabenex.preguntados.survivalarena.core.domain.QuestionStatistics
import com.drabenex.preguntados.survivalarena.core.domain.Round
import com.drabenex.preguntados.survivalarena.core.service.EconomyService
import com.drabenex.preguntados.survivalarena.core.tracking.SurvivalArenaAnalytics
import com.drabenex.preguntados.survivalarena.infrastructure.clock.ClientClock
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandler
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.duration.Duration
import com.drabenex.preguntados.time.period.Period
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.math.min

/**
 * Takes all collaborators by constructor; countDown has a default, so the factory below does not
 * pass one.
 */
class LegacyQuestionViewModel(
    getCurrentRound: GetCurrentRound,
    private val answerQuestion: AnswerQuestion,
    observeQuestionResult: ObserveQuestionResult,
    getGameConfig: GetGameConfig,
    private val rightAnswerMinishopScheduler: RightAnswerMinishopScheduler,
    private val countDown: CountDown = CountDown(),
    private val analytics: SurvivalArenaAnalytics,
    private val economyService: EconomyService,
    private val useRightAnswer: UseRightAnswer,
    private val errorHandler: ErrorHandler,
    private val eventBus: EventBus
) : ViewModel() {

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
     * One-shot signals for the view, kept apart from the state-holding LiveData above.
     */
    val notEnoughRightAnswers = SingleLiveEvent<Boolean>()
    val rightAnswerFailed = SingleLiveEvent<Boolean>()

    /**
     * Assigned only by startCountdown; stopCountdown reads it, so a result that arrives before any
     * round was shown would hit an uninitialized lateinit and throw.
     */
    private lateinit var countdownObservable: Disposable

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    private var clock: Clock? = null
    /**
     * Both flags feed isAwaitingAnswer, which decides whether a result or countdown end is treated
     * as a timeout.
     */
    private var selectedAnswerId: Long? = null
    private var questionId: Long? = null
    private var secondsToAnswer = 0
    private var hasUseRightAnswer = false

    init {
        // The clock is stored in doOnSuccess before getCurrentRound runs, so showRound, called on
        // success, already sees it; if the config yields nothing, a ClientClock is used instead.
        getGameConfig()
            .map { config -> config.serverClock }
            .defaultIfEmpty(createDefaultClock())
            .doOnSuccess { clock = it }
            .flatMap { getCurrentRound() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .subscribeBy(
                onError = ::handleRoundError,
                onSuccess = ::onRoundReceived
            ).addTo(compositeDisposable)

        // A continuing stream; each emitted result goes through onQuestionResult.
        observeQuestionResult()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .subscribeBy(
                onError = ::handleQuestionResultError,
                onNext = ::onQuestionResultReceived
            ).addTo(compositeDisposable)

        // Keeps rightAnswersAmount current, which hasNoRightAnswers later reads.
        economyService.rightAnswersAmount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .subscribeBy { onRightAnswersAmountReceived(it) }
            .addTo(compositeDisposable)
    }

    fun createDefaultClock(): Clock {
        return ClientClock()
    }

    private fun handleRoundError(it: Throwable) {
        errorHandler.notify(it)
    }

    private fun onRoundReceived(round: Round) {
        showRound(round)
    }

    private fun handleQuestionResultError(it: Throwable) {
        errorHandler.notify(it)
    }

    private fun onQuestionResultReceived(it: QuestionResult) {
        onQuestionResult(it)
    }

    private fun onRightAnswersAmountReceived(it: Long) {
        updateRightAnswersAmount(it)
    }

    private fun updateRightAnswersAmount(newRightAnswersAmount: Long) {
        rightAnswersAmount.postValue(newRightAnswersAmount)
    }

    private fun updateRoundNumber(number: Int) {
        roundNumber.postValue(number)
    }

    private fun updateCountDownValue(countdownValue: Int) {
        countDownValue.postValue(countdownValue)
    }

    fun postResultMessage(resultMessage: QuestionResultMessage) {
        questionResultMessage.postValue(resultMessage)
    }

    private fun notifyCorrectAnswer() {
        // The category name is empty if no question has been posted yet.
        val category = question.value?.category?.name.orEmpty()
        val payload = EventBusPayload(
            mapOf(
                "referral" to "survival_arena",
                "category" to category
            )
        )
        eventBus.notify(EventBusEvent("question_answered_correctly", payload))
    }

    /**
     * Questions are posted before the countdown starts; questionId is only stored here.
     */
    fun showRound(round: Round) {
        updateQuestion(round.question)
        updateRoundNumber(round.number)
        questionId = round.question.id
        secondsToAnswer = remainingSecondsUntil(round.question.timeToAnswer).toInt()
        startCountdown(secondsToAnswer)
        analytics.trackShowQuestion()
    }

    /**
     * The branch order matters: when the player neither answered nor used a right answer, only the
     * correct answer is revealed and no message is posted, because onTimeout owns the TIME_OUT
     * message. Otherwise the two remaining checks are complementary, so exactly one of them runs.
     * Statistics are posted in every case when present.
     */
    fun onQuestionResult(result: QuestionResult) {
        when {
            isAwaitingAnswer() -> stopCountdown(result)
            isCorrectAnswer(result) -> {
                stopCountdown(result)
                postResultMessage(QuestionResultMessage.CORRECT)
                notifyCorrectAnswer()
            }
            isIncorrectAnswer(result) -> {
                stopCountdown(result)
                markIncorrectAnswer()
                postResultMessage(QuestionResultMessage.INCORRECT)
            }
        }

        result.questionStatistics?.let {
            questionStatistics.postValue(it)
        }
    }

    private fun markIncorrectAnswer() {
        incorrectAnswerId.postValue(selectedAnswerId)
    }

    /**
     * Disposing the countdown stops its completion, so onTimeout cannot fire after a result has
     * been handled.
     */
    fun stopCountdown(result: QuestionResult) {
        correctAnswerId.postValue(result.correctAnswerId)
        countdownObservable.dispose()
    }

    fun isCorrectAnswer(result: QuestionResult) =
        result.playerAnsweredCorrectly

    fun isIncorrectAnswer(result: QuestionResult) =
        !result.playerAnsweredCorrectly

    /**
     * True only while the player has neither tapped an answer nor started a right answer.
     */
    private fun isAwaitingAnswer(): Boolean =
        hasNoSelectedAnswer() && !hasUseRightAnswer

    private fun hasNoSelectedAnswer() =
        selectedAnswerId == null

    private fun startCountdown(secondsToAnswer: Int) {
        // Each tick updates countDownValue; completion leads to onTimeout. The subscription is
        // also added to the composite so onCleared ends it.
        countdownObservable = countDown.init(secondsToAnswer.toLong())
            .logOnError()
            .subscribeBy(
                onComplete = ::onCountdownFinished,
                onNext = { updateCountDownValue(it.toInt()) }
            ).addTo(compositeDisposable)
    }

    private fun onCountdownFinished() {
        onTimeout()
    }

    fun updateQuestion(question: Question) {
        val questionText = question.text
        val category = mapCategory(question.category)
        val answers = question.answers.map { QuestionViewData.Answer(it.id, it.text) }
        this.question.postValue(QuestionViewData(questionText, category, answers))
    }

    /**
     * selectedAnswerId is set before the request, so a result that arrives is treated as answered
     * rather than awaited. The request is only watched for errors, because the outcome comes from
     * the result stream.
     */
    fun answer(answerId: Long) {
        selectedAnswerId = answerId
        answerQuestion(AnswerQuestion.ActionData(answerId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .doOnSubscribe {
                // Both buttons are disabled at subscription, before the server replies, to block
                // double taps.
                answerButtonsEnabled.postValue(false)
                rightAnswerEnabled.postValue(false)
            }
            .subscribeBy(onError = ::onAnswerError)
            .addTo(compositeDisposable)
    }

    private fun onTimeout() {
        // Skipped when an answer or right answer is pending, since the result path then posts the
        // message.
        if (isAwaitingAnswer()) {
            answerButtonsEnabled.postValue(false)
            rightAnswerEnabled.postValue(false)
            postResultMessage(QuestionResultMessage.TIME_OUT)
        }
    }

    private fun onAnswerError(it: Throwable) {
        // Only the answer buttons come back here; the right-answer button stays disabled.
        answerButtonsEnabled.postValue(true)
    }

    /**
     * Reopens both inputs and signals the failure once to the view.
     */
    private fun onRightAnswerError(it: Throwable) {
        answerButtonsEnabled.postValue(true)
        rightAnswerEnabled.postValue(true)
        rightAnswerFailed.postValue(true)
    }

    private fun checkRightAnswersAmount() {
        // firstElement takes just the current amount, so this runs once after a right answer
        // completes rather than following later changes.
        economyService.rightAnswersAmount()
            .firstElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { showMinishopIfNoRightAnswers(it) }
    }

    private fun showMinishopIfNoRightAnswers(it: Long) {
        // With zero right answers left, the minishop is scheduled for the next time.
        if (it == 0L) {
            rightAnswerMinishopScheduler.showMinishopNextTime()
        }
    }

    fun rightAnswerAction() {
        useRightAnswer()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .doOnSubscribe {
                // The flag is set at subscription, so a countdown end during the request no longer
                // posts TIME_OUT.
                hasUseRightAnswer = true
                answerButtonsEnabled.postValue(false)
                rightAnswerEnabled.postValue(false)
            }
            .subscribeBy(
                onError = ::onRightAnswerError,
                onComplete = { checkRightAnswersAmount() }
            ).addTo(compositeDisposable)
    }

    fun rightAnswerDisabledAction() {
        // Reacts to a tap on the disabled right-answer button, only before any answer or
        // right-answer use and only if the player has none left.
        if (!hasUseRightAnswer && selectedAnswerId == null && hasNoRightAnswers()) {
            rightAnswerMinishopScheduler.showMinishopNextTime()
            notEnoughRightAnswers.postValue(true)
        }
    }

    /**
     * An unknown amount counts as none. The value comes from postValue, so it can lag behind the
     * latest emission.
     */
    private fun hasNoRightAnswers() =
        rightAnswersAmount.value == null || rightAnswersAmount.value == 0L

    override fun onCleared() {
        super.onCleared()
        // Ends every subscription that was added to the composite, the countdown included.
        compositeDisposable.dispose()
    }

    // Without a server clock the default duration is used; the result is capped at the default and never negative.
    private fun remainingSecondsUntil(expireDate: Time): Long {

        // Example: now 12:00:00 and expiry 12:00:07 give 7 seconds; an expiry 30 seconds away is
        // capped at 10; an expiry in the past gives a negative value that becomes 0.
        val counter = clock?.let {
            Period(it.now(), expireDate).asDuration()
        } ?: Duration.seconds(QUESTION_DURATION_DEFAULT)

        val seconds = min(counter.asSeconds(), QUESTION_DURATION_DEFAULT)

        return if (seconds < 0) 0 else seconds
    }

    fun mapCategory(category: Question.Category): QuestionViewData.Category {
        // The when must cover every domain category, so a new category will not compile until it
        // is mapped here.
        return when (category) {
            Question.Category.ART -> QuestionViewData.Category.ART
            Question.Category.ENTERTAINMENT -> QuestionViewData.Category.ENTERTAINMENT
            Question.Category.SCIENCE -> QuestionViewData.Category.SCIENCE
            Question.Category.SPORT -> QuestionViewData.Category.SPORT
            Question.Category.HISTORY -> QuestionViewData.Category.HISTORY
            Question.Category.GEOGRAPHY -> QuestionViewData.Category.GEOGRAPHY
        }
    }

    private companion object {
        @Deprecated("LEGACY, check default round duration on backend or store it on GameConfig")
        const val QUESTION_DURATION_DEFAULT = 10L
    }
}
