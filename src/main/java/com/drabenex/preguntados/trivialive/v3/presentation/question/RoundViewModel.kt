/*
 * Runs one trivia round screen: it turns the round's expiration time into a per-second countdown
 * and sends the player's answer or right-answer use to the game actions. Each state change is
 * published through LiveData with postValue, so observers see it asynchronously. Choosing an
 * answer, using a right answer or the countdown ending disables the buttons. A right-answer error
 * from the game error stream re-enables them and refunds the right answer. Every Rx subscription
 * goes into one CompositeDisposable, which is cleared in onCleared.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.question

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drabenex.preguntados.trivialive.v3.core.action.AnswerQuestion
import com.drabenex.preguntados.trivialive.v3.core.action.FindGameError
import com.drabenex.preguntados.trivialive.v3.core.action.FindPlayersCount
import com.drabenex.preguntados.trivialive.v3.core.action.FinishRound
import com.drabenex.preguntados.trivialive.v3.core.action.StartNewRound
import com.drabenex.preguntados.trivialive.v3.core.action.UseRightAnswer
import com.drabenex.preguntados.trivialive.v3.core.domain.Clock
import com.drabenex.preguntados.trivialive.v3.core.domain.NonFatalErrors
import com.drabenex.preguntados.trivialive.v3.core.domain.answer.Result
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers

import java.util.concurrent.TimeUnit

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import org.joda.time.DateTime
import org.joda.time.Seconds

class RoundViewModel(private val clock: Clock,
                     private val answerQuestion: AnswerQuestion,
                     private val useRightAnswer: UseRightAnswer,
                     private val finishRound: FinishRound,
                     private val findPlayersCount: FindPlayersCount,
                     private val findGameError: FindGameError,
                     private val currentRound: StartNewRound.Round,
                     private val gameSchedule: GameSchedule) : ViewModel() {

    /**
     * Display model for a question, where answers maps an answer id to its text.
     */
    data class Round(val roundNumber: Long,
                     val totalRounds: Long,
                     val question: String,
                     val category: QuestionCategory,
                     val answers: Map<Int, String>) {

        enum class QuestionCategory {
            ART,
            ENTERTAINMENT,
            SCIENCE,
            SPORT,
            HISTORY,
            GEOGRAPHY
        }
    }

    /**
     * Right-answer control state: enabled and amount come from the round, and visible comes from
     * the game schedule.
     */
    data class RightAnswer(val enabled: Boolean, val amount: Int, val visible: Boolean)

    /**
     * Round outcome for observers, where stats maps each answer id to the amount reported for it.
     */
    data class RoundResult(val isGameLost: Boolean,
                           val stats: Map<Int, Long>,
                           val result: Result,
                           val correctAnswerId: Int)

    private val roundResultMutable = MutableLiveData<RoundResult>()
    private val selectedAnswerIdMutable = MutableLiveData<Int>()
    private val countdownMutable = MutableLiveData<Long>()
    /**
     * Updates copy the current value, so while it is still null (before setupRound's post is
     * applied) those updates do nothing.
     */
    private var rightAnswerMutable = MutableLiveData<RightAnswer>()
    private val buttonsEnabledMutable = MutableLiveData<Boolean>()
    private val onlinePlayersMutable = MutableLiveData<Int>()
    private val timeOutMutable = MutableLiveData<Boolean>()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set when a right answer is consumed; it stops onTimeOut from reporting a timeout for a
     * player who did not pick an answer.
     */
    private var rightAnswerUsed: Boolean = false

    val roundResult: LiveData<RoundResult>
        get() = roundResultMutable

    val selectedAnswerId: LiveData<Int>
        get() = selectedAnswerIdMutable

    val onlinePlayers: LiveData<Int>
        get() = onlinePlayersMutable

    val countdown: LiveData<Long>
        get() = countdownMutable

    val rightAnswer: LiveData<RightAnswer>
        get() = rightAnswerMutable

    val answerButtonsEnabled: LiveData<Boolean>
        get() = buttonsEnabledMutable

    val timeOut: LiveData<Boolean>
        get() = timeOutMutable

    /**
     * The answer buttons are enabled first, so that a round already expired, whose countdown times
     * out at once, leaves them disabled. The countdown and right-answer state are set up next.
     */
    init {
        enableAnswerButtons()
        setupRound()
        observeFinishRound()
        observePlayersCount()
        observeGameErrors()
    }

    /**
     * Posts the starting value on subscribe, then each tick, and calls onTimeOut on completion.
     * With 7 seconds left it posts 7, then 6 down to 0, then times out; with 0 it times out at
     * once.
     */
    private fun startCountdown(time: DateTime) {
        val remainingSeconds = remainingSecondsUntil(time)

        compositeDisposable += countdown(remainingSeconds)
                .doOnSubscribe { countdownMutable.postValue(remainingSeconds) }
                .logOnError()
                .subscribeBy(
                        onComplete = { onTimeOut() },
                        onNext = { countdownMutable.postValue(it) }
                )
    }

    // Capped to 10 seconds and never negative
    private fun remainingSecondsUntil(time: DateTime) =
            Seconds.secondsBetween(clock.currentTime, time)
                    .seconds
                    .toLong()
                    .coerceAtMost(10)
                    .coerceAtLeast(0)

    // Ticks once per second from remainingSeconds - 1 down to 0
    private fun countdown(remainingSeconds: Long): Observable<Long> =
            Observable.interval(1, TimeUnit.SECONDS)
                    .map { it + 1 }
                    .take(remainingSeconds)
                    .map { remainingSeconds - it }

    /**
     * Reports a timeout only when the player neither picked an answer nor used a right answer;
     * both checks read state set by the methods below.
     */
    private fun onTimeOut() {
        disableAnswerButtons()
        timeOutMutable.postValue(hasNotAnswered() && !rightAnswerUsed)
    }

    private fun hasNotAnswered(): Boolean = selectedAnswerId.value == null

    /**
     * The selection is shown on subscribe, so the UI locks before the answer action completes.
     */
    fun answer(answerId: Int) {
        compositeDisposable += answerQuestion(AnswerQuestion.ActionData(answerId))
                .onDefaultSchedulers()
                .logOnError()
                .doOnSubscribe { onAnswerSelected(answerId) }
                .subscribeBy()
    }

    /**
     * Keeps the right-answer amount but disables it, because a round accepts only one choice.
     */
    private fun onAnswerSelected(answerId: Int) {
        disableAnswerButtons()

        rightAnswerMutable.value?.copy(enabled = false)?.let {
            rightAnswerMutable.postValue(it)
        }

        selectedAnswerIdMutable.postValue(answerId)
    }

    private fun disableAnswerButtons() {
        buttonsEnabledMutable.postValue(false)
    }

    override fun onCleared() {
        compositeDisposable.clear()
    }

    /**
     * Spends the right answer on subscribe; if the game then reports a right-answer error,
     * restoreRightAnswer undoes this.
     */
    fun rightAnswer() {
        compositeDisposable += useRightAnswer()
                .onDefaultSchedulers()
                .logOnError()
                .doOnSubscribe { consumeRightAnswer() }
                .subscribeBy()
    }

    private fun consumeRightAnswer() {
        rightAnswerUsed = true
        disableAnswerButtons()
        // For example, amount 2 and enabled true becomes amount 1 and enabled false.
        rightAnswerMutable.value?.copy(enabled = false, amount = rightAnswerMutable.value?.amount!! - 1)
            ?.let {
                rightAnswerMutable.postValue(it)
            }
    }

    /**
     * Lets callers read the flag that suppresses the timeout signal.
     */
    fun getRightAnswerUsed(): Boolean {
        return rightAnswerUsed
    }

    /**
     * Lets callers set the flag directly, for example to restore it.
     */
    fun setRightAnswerUsed(rightAnswerUsed: Boolean) {
        this.rightAnswerUsed = rightAnswerUsed
    }

    /**
     * Subscribes the countdown first, then posts the initial right-answer state: availability and
     * count come from the round, and visibility comes from the schedule.
     */
    private fun setupRound() {
        startCountdown(currentRound.expirationTime)
        rightAnswerMutable.postValue(RightAnswer(currentRound.rightAnswerAvailable, currentRound.rightAnswers, gameSchedule.hasRightAnswer))
    }

    /**
     * Only errors in NonFatalErrors.RightAnswerError pass the filter; the rest are ignored here.
     */
    private fun observeGameErrors() {
        compositeDisposable += findGameError()
                .onDefaultSchedulers()
                .logOnError()
                .filter { it in NonFatalErrors.RightAnswerError }
                .subscribeBy(onNext = { restoreRightAnswer() })
    }

    /**
     * Reverses consumeRightAnswer: amount 1 and disabled becomes amount 2 and enabled, and the
     * answer buttons open again.
     */
    private fun restoreRightAnswer() {
        enableAnswerButtons()

        rightAnswerMutable.value?.copy(enabled = true, amount = rightAnswerMutable.value!!.amount + 1)
                ?.let {
                    rightAnswerMutable.postValue(it)
                }
    }

    private fun enableAnswerButtons() {
        buttonsEnabledMutable.postValue(true)
    }

    private fun observeFinishRound() {
        compositeDisposable += finishRound()
                .onDefaultSchedulers()
                .logOnError()
                .subscribeBy(onNext = { publishRoundResult(it) })
    }

    /**
     * Turns the stats list into an id-to-amount map; if an id appears twice, toMap keeps the later
     * amount.
     */
    private fun publishRoundResult(result: FinishRound.RoundResult) {
        val stats = result.answerStats.map { it.id to it.amount }.toMap()

        roundResultMutable.postValue(RoundResult(result.isGameLost, stats, result.result, result.correctAnswerId))
    }

    /**
     * Publishes only the amount from each player-count update.
     */
    private fun observePlayersCount() {
        compositeDisposable += findPlayersCount()
                .onDefaultSchedulers()
                .logOnError()
                .subscribeBy(onNext = { onlinePlayersMutable.postValue(it.amount) })
    }
}
