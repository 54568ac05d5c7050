/*
 * Turns match events, countdown ticks and the right-answer balance into LiveData for the match
 * screen. The init block loads players and subscribes to four streams, all delivered on the main
 * thread and held in one CompositeDisposable that onCleared disposes. The first round sets the
 * round number, scoreboard and countdown, then loads a question. Later rounds show the previous
 * result, update the scoreboard and stop the countdown; the next question waits for
 * onShowingAnswerResultFinished. Each loaded question restarts the countdown toward
 * currentFinishDateInMillis and re-enables the answer buttons, and the right-answer power-up too
 * if the balance is positive.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock
import com.drabenex.preguntados.elrerio.common.presentation.countdown.CountdownData
import com.drabenex.preguntados.elrerio.common.presentation.countdown.CountdownTimer
import com.drabenex.preguntados.elrerio.match.core.action.AnswerQuestion
import com.drabenex.preguntados.elrerio.match.core.action.AnswerQuestionData
import com.drabenex.preguntados.elrerio.match.core.action.GetNextQuestion
import com.drabenex.preguntados.elrerio.match.core.action.GetPlayers
import com.drabenex.preguntados.elrerio.match.core.action.UseRightAnswer
import com.drabenex.preguntados.elrerio.match.core.action.UseRightAnswerData
import com.drabenex.preguntados.elrerio.match.core.domain.EconomyService
import com.drabenex.preguntados.elrerio.match.core.domain.RoundResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.Players
import com.drabenex.preguntados.elrerio.match.core.domain.model.Question
import com.drabenex.preguntados.elrerio.match.core.domain.model.Scoreboard
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus
import com.drabenex.preguntados.elrerio.match.core.event.RoundStarted
import kotlin.properties.Delegates
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * countdownTimer has a default but sits before required parameters, so a caller that omits it,
 * like the factory, must pass the rest by name.
 */
internal class MatchViewModel(
    private val matchEventBus: MatchEventBus,
    private val getPlayers: GetPlayers,
    private val clock: Clock,
    private val countdownTimer: CountdownTimer = CountdownTimer(),
    private val answerQuestion: AnswerQuestion,
    private val getNextQuestion: GetNextQuestion,
    private val economyService: EconomyService,
    private val useRightAnswer: UseRightAnswer
) : ViewModel() {

    private val mutableRoundNumber = MutableLiveData<RoundNumber>()
    val roundNumber: LiveData<RoundNumber> = mutableRoundNumber

    private val mutablePlayers = MutableLiveData<Players>()
    val players: LiveData<Players> = mutablePlayers

    private val mutableScoreboard = MutableLiveData<Scoreboard>()
    val scoreboard: LiveData<Scoreboard> = mutableScoreboard

    private val mutableCountdown = MutableLiveData<CountdownData>()
    val countdown: LiveData<CountdownData> = mutableCountdown

    private val mutableQuestion = MutableLiveData<Question>()
    val question: LiveData<Question> = mutableQuestion

    private val mutableRoundResult = MutableLiveData<RoundResult>()
    val roundResult: LiveData<RoundResult> = mutableRoundResult

    private val mutableMatchFinished = SingleLiveEvent<Boolean>()
    val matchFinished: LiveData<Boolean> = mutableMatchFinished
    /**
     * Last balance seen from the economy stream; resetRightAnswer reads it, so until a positive
     * balance arrives the power-up is never re-enabled.
     */
    private var currentRightAnswerAmount: Long = 0


    private val mutableRightAnswersAmount = MutableLiveData<Long>()
    val rightAnswersAmount: LiveData<Long> = mutableRightAnswersAmount

    private val mutableIsRightAnswerUsed = MutableLiveData<Boolean>()
    val isRightAnswerUsed: LiveData<Boolean> = mutableIsRightAnswerUsed

    private val mutableIsRightAnswerEnabled = MutableLiveData<Boolean>()
    val isRightAnswerEnabled: LiveData<Boolean> = mutableIsRightAnswerEnabled

    private val mutableIsAnswerButtonsEnabled = MutableLiveData<Boolean>()
    val isAnswerButtonsEnabled: LiveData<Boolean> = mutableIsAnswerButtonsEnabled

    private val subscriptions = CompositeDisposable()

    /**
     * Delegates.notNull throws IllegalStateException if read before being set, and startCountdown
     * reads it, so startCountdownUntil or stopCountdownAt must run before any question is loaded.
     */
    @VisibleForTesting
    var currentFinishDateInMillis: Long by Delegates.notNull()

    /**
     * Subscriptions start in the constructor, so events flow as soon as the view model exists;
     * players are read once, synchronously.
     */
    init {
        loadPlayers()
        observeCountdown()
        observeRoundStarted()
        observeRightAnswerAmount()
        observeMatchFinished()
    }

    private fun updateScoreboard(scoreboard: Scoreboard) {
        mutableScoreboard.value = scoreboard
    }

    private fun observeCountdown() {
        val disposable = countdownTimer.secondsLeft
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // On the final tick the power-up and the answer buttons are locked before the tick
                // is published, so observers of countdown already see them disabled.
                if (it.isFinished) {
                    disableRightAnswer()
                    disableAnswerButtons()
                }
                mutableCountdown.value = it
            }
        subscriptions.add(disposable)
    }

    private fun observeMatchFinished() {
        val disposable = matchEventBus.observeMatchFinished()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mutableMatchFinished.value = true
            }
        subscriptions.add(disposable)
    }

    private fun observeRightAnswerAmount() {
        // Only the next handler is given; error and completion handlers keep their defaults
        val disposable = economyService.observeRightAnswerAmount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { setRightAnswersAmount(it) })

        subscriptions.add(disposable)

    }

    private fun loadPlayers() {
        mutablePlayers.value = getPlayers()
    }

    @VisibleForTesting
    fun onFirstRoundStarted(started: RoundStarted) {
        setRoundNumber(started.round.number)
        updateScoreboard(started.scoreboard)
        startCountdownUntil(started.finishDateInMillis)
        loadNextQuestion()
    }

    @VisibleForTesting
    fun setRoundNumber(i: Int) {
        mutableRoundNumber.value = RoundNumber(i)
    }

    fun disableAnswerButtons() {
        mutableIsAnswerButtonsEnabled.value = false
    }

    @VisibleForTesting
    fun disableRightAnswer() {
        mutableIsRightAnswerEnabled.value = false
    }

    @VisibleForTesting
    fun resetRightAnswer() {
        mutableIsRightAnswerUsed.value = false

        // A zero balance leaves the enabled value as it was, which is false after
        // setRightAnswersAmount(0) or any disable call.
        if (currentRightAnswerAmount > 0) mutableIsRightAnswerEnabled.value = true
    }

    @VisibleForTesting
    fun setRightAnswersAmount(rightAnswers: Long) {
        currentRightAnswerAmount = rightAnswers

        mutableRightAnswersAmount.value = rightAnswers
        // A balance below 1 disables the power-up at once, but a positive balance never enables it
        // here; that only happens on the next resetRightAnswer, e.g. on loading a question.
        if (rightAnswers < 1) {
            mutableIsRightAnswerEnabled.value = false
        }
    }

    fun observeRoundStarted() {
        val disposable = matchEventBus.observeRoundStarted()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { roundStarted ->
                if (roundStarted.round.isFirstRound()) {
                    // The first round is the only path that loads a question directly from a round
                    // event.
                    onFirstRoundStarted(roundStarted)
                } else {
                    // previousRoundResult may be null, in which case showRoundResult keeps the
                    // last published result.
                    showRoundResult(roundStarted.round.previousRoundResult)
                    onRoundStarted(roundStarted)
                }
            }
        this.subscriptions.add(disposable)
    }

    fun onAnswerSelected(answerId: String) {
        // With no current question nothing is sent and the power-up stays as it was.
        question.value?.let {
            // The answer runs on an io thread with default handlers and its outcome is not read
            // here.
            val disposable = answerQuestion(AnswerQuestionData(it.id, answerId))
                .subscribeOn(Schedulers.io())
                .subscribe()

            this.subscriptions.add(disposable)
            // Only the power-up is disabled; the answer buttons' state is left unchanged.
            disableRightAnswer()
        }
    }

    override fun onCleared() {
        subscriptions.dispose()
    }

    fun onRightAnswerClicked(questionId: String) {
        val completable = useRightAnswer(UseRightAnswerData(questionId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // doOnSubscribe runs when subscribeBy is called, on the calling thread, so the
                // power-up shows as used before the request finishes.
                this.markRightAnswerUsed()
            }

        // On error the right answer and the answer buttons are reset; completion is ignored
        val disposable = completable
                .subscribeBy(onError = {
                    resetRightAnswer()
                    mutableIsAnswerButtonsEnabled.value = true
                }, onComplete = {})

        subscriptions.add(disposable)
    }

    /**
     * The view calls this after showing an answer's result; if getNextQuestion returns null
     * nothing changes.
     */
    fun onShowingAnswerResultFinished() {
        loadNextQuestion()
    }

    @VisibleForTesting
    fun markRightAnswerUsed() {
        mutableIsRightAnswerUsed.value = true
        mutableIsRightAnswerEnabled.value = false
    }

    @VisibleForTesting
    fun startCountdown() {
        // Counts from the clock's current time to the stored finish date; if that date has passed
        // the timer gets a start after its end.
        countdownTimer.start(clock.now().timeInMillis, currentFinishDateInMillis)
    }

    @VisibleForTesting
    fun startCountdownUntil(finishDateInMillis: Long) {
        currentFinishDateInMillis = finishDateInMillis
        startCountdown()
    }

    @VisibleForTesting
    fun stopCountdownAt(finishDateInMillis: Long) {
        // The new finish date is stored without restarting the timer; the next loadNextQuestion
        // counts toward it.
        currentFinishDateInMillis = finishDateInMillis
        countdownTimer.stop()
    }

    @VisibleForTesting
    fun showRoundResult(result: RoundResult?) {
        if (result != null) {
            mutableRoundResult.value = result
        }
    }

    @VisibleForTesting
    fun loadNextQuestion() {
        // Publishing the question, restarting the countdown and resetting the power-up happen only
        // for a non-null question.
        getNextQuestion()?.let {
            mutableQuestion.value = it
            startCountdown()
            resetRightAnswer()
            mutableIsAnswerButtonsEnabled.value = true
        }
    }

    @VisibleForTesting
    fun onRoundStarted(started: RoundStarted) {
        setRoundNumber(started.round.number)
        updateScoreboard(started.scoreboard)
        // Later rounds stop the timer rather than start it, so the countdown stays halted between
        // the round event and the next loaded question.
        stopCountdownAt(started.finishDateInMillis)
    }
}
