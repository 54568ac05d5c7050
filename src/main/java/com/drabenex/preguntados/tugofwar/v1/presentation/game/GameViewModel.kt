/*
 * Runs a tug-of-war trivia game screen. It loads the current question and sends either the
 * player's answer or a right-answer use. It also turns the question-result, right-answer balance
 * and team-points streams into LiveData for the view. Each send starts a 10-second timer that
 * reports a no-response error unless a question result arrives first. A result posts the correct
 * answer id, then the player's id when wrong, then the next question tagged with whether the
 * previous answer was correct. All stream subscriptions live in one CompositeDisposable, which is
 * disposed together with the timer in onCleared.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.game

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.tugofwar.v1.core.action.player.AnswerQuestion
import com.drabenex.preguntados.tugofwar.v1.core.action.player.GetCurrentQuestion
import com.drabenex.preguntados.tugofwar.v1.core.action.player.ObserveQuestionResult
import com.drabenex.preguntados.tugofwar.v1.core.action.player.ObserveTeamPoints
import com.drabenex.preguntados.tugofwar.v1.core.action.player.UseRightAnswer
import com.drabenex.preguntados.tugofwar.v1.core.domain.Question
import com.drabenex.preguntados.tugofwar.v1.core.domain.QuestionResult
import com.drabenex.preguntados.tugofwar.v1.core.exception.NoResponseOnAnswerException
import com.drabenex.preguntados.tugofwar.v1.core.repository.EconomyService
import com.drabenex.preguntados.tugofwar.v1.error.action.NewError
import com.drabenex.preguntados.widgets.TriviaQuestionView

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

import java.util.concurrent.TimeUnit

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable

@Suppress("TooManyFunctions")
class GameViewModel(
    private val getCurrentQuestion: GetCurrentQuestion,
    private val answerQuestion: AnswerQuestion,
    private val observeQuestionResult: ObserveQuestionResult,
    private val newError: NewError,
    private val useRightAnswer: UseRightAnswer,
    private val economyService: EconomyService,
    private val observeTeamPointsAction: ObserveTeamPoints
) : ViewModel() {

    /**
     * Holds only the latest answer timer. It is kept outside compositeDisposable so
     * startAnswerTimeout, timeUp and onQuestionResult can replace or cancel it on its own.
     */
    private var timeToAwaitForAnswerDisposable: Disposable? = null
    private var selectedAnswerId: Long? = null
    /**
     * True from the moment a right answer is spent until enableRABar runs. While true,
     * updateRightAnswersAmount posts the balance but leaves rightAnswerEnabled untouched.
     */
    private var hasUsedRightAnswer = false
    private val correctAnswerIdEvent = SingleLiveEvent<Long>()
    private val incorrectAnswerIdEvent = SingleLiveEvent<Long>()
    private val answeredCorrectEvent = SingleLiveEvent<Boolean>()
    val rightAnswersAmount = MutableLiveData<Long>()
    val answerButtonsEnabled = MutableLiveData<Boolean>()
    val question = MutableLiveData<NextQuestionData>()
    val rightAnswerEnabled = MutableLiveData<Boolean>()
    val teamPoints = MutableLiveData<ObserveTeamPoints.TeamPoints>()

    private val compositeDisposable = CompositeDisposable()

    /**
     * The first question is posted before any stream subscribes. If reading it fails, the error
     * goes to newError and the three subscriptions below still start.
     */
    init {
        try {
            question.postValue(buildNextQuestionData(getCurrentQuestion()))
        } catch (e: Throwable) {
            newError(e)
        }

        subscribeQuestionResults()
        subscribeRightAnswersAmount()
        subscribeTeamPoints()
    }

    val answeredCorrectly: LiveData<Boolean>
        get() = answeredCorrectEvent

    val correctAnswerId: LiveData<Long>
        get() = correctAnswerIdEvent
    val incorrectAnswerId: LiveData<Long>
        get() = incorrectAnswerIdEvent

    /**
     * Sends the chosen answer on the io scheduler, and on subscribe disables the right-answer
     * control and starts the timeout. Success does nothing here because the outcome arrives
     * through observeQuestionResult; only an error reaches answerError.
     */
    fun answer(answerId: Long) {
        selectedAnswerId = answerId
        answerQuestion(AnswerQuestion.ActionData((answerId)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .doOnSubscribe {
                disableRightAnswer()
                startAnswerTimeout()
            }
            .subscribeBy(onError = ::answerError)
            .addTo(compositeDisposable)
    }

    fun disableRightAnswer() {
        rightAnswerEnabled.postValue(false)
    }

    fun disableAnswerButtons() {
        answerButtonsEnabled.postValue(false)
    }

    /**
     * Clears the used flag and enables the right-answer control only for a positive balance; for
     * example, a balance of 0 posts false.
     */
    fun enableRABar() {
        hasUsedRightAnswer = false
        rightAnswerEnabled.postValue(currentRightAnswersAmount() > 0)
    }

    /**
     * Falls back to 0 while no balance has been received yet.
     */
    fun currentRightAnswersAmount(): Long = rightAnswersAmount.value ?: 0

    /**
     * Spends a right answer. On subscribe it sets the flag, locks the answer buttons and the
     * right-answer control, and starts the timeout, so the player cannot also answer while the
     * request is pending.
     */
    fun rightAnswerAction() {
        useRightAnswer()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .doOnSubscribe {
                hasUsedRightAnswer = true
                disableAnswerButtons()

                disableRightAnswer()
                startAnswerTimeout()
            }
            .subscribeBy(onError = ::rightAnswerActionError)
            .addTo(compositeDisposable)
    }

    /**
     * Undoes the locks set by rightAnswerAction: the buttons come back on, the flag is cleared,
     * and the control is re-enabled if the balance is above 0.
     */
    private fun rightAnswerActionError(error: Throwable) {
        answerButtonsEnabled.postValue(true)
        enableRABar()
        newError(error)
    }

    /**
     * Same recovery as rightAnswerActionError, applied when sending an answer fails.
     */
    private fun answerError(error: Throwable) {
        answerButtonsEnabled.postValue(true)
        enableRABar()
        newError(error)
    }

    /**
     * The timer is disposed separately because it is not part of compositeDisposable.
     */
    public override fun onCleared() {
        super.onCleared()
        timeToAwaitForAnswerDisposable?.dispose()
        compositeDisposable.dispose()
    }

    /**
     * Cancels the pending timeout so no no-response error follows, then locks both answer inputs.
     */
    fun timeUp() {
        timeToAwaitForAnswerDisposable?.dispose()
        disableAnswerButtons()
        disableRightAnswer()
    }

    fun subscribeQuestionResults() {
        observeQuestionResult()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .subscribeBy(
                onError = ::questionResultError,
                onNext = ::onQuestionResult
            )
            .addTo(compositeDisposable)
    }

    fun subscribeRightAnswersAmount() {
        economyService.rightAnswersAmount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .subscribeBy(
                onError = ::rightAnswersAmountError,
                onNext = ::onRightAnswersAmount
            )
            .addTo(compositeDisposable)
    }

    fun Question.Answer.toAnswerData() = AnswerData(id, text)

    /**
     * Maps each domain category one-to-one onto the view's category. The when has no else branch,
     * so any new domain category needs its own branch here.
     */
    fun Question.Category.toTriviaCategory(): TriviaQuestionView.Category =
        when (this) {
            Question.Category.ART -> TriviaQuestionView.Category.ART
            Question.Category.ENTERTAINMENT -> TriviaQuestionView.Category.ENTERTAINMENT
            Question.Category.SCIENCE -> TriviaQuestionView.Category.SCIENCE
            Question.Category.SPORT -> TriviaQuestionView.Category.SPORT
            Question.Category.HISTORY -> TriviaQuestionView.Category.HISTORY
            Question.Category.GEOGRAPHY -> TriviaQuestionView.Category.GEOGRAPHY
        }

    fun reportTeamPointsError(error: Throwable) {
        newError(error)
    }

    fun postTeamPoints(points: ObserveTeamPoints.TeamPoints) {
        teamPoints.postValue(points)
    }

    fun startAnswerTimeout() {
        // Disposing first makes a second send restart the countdown instead of running two timers.
        timeToAwaitForAnswerDisposable?.dispose()
        // The timer completes after SECONDS_TO_WAIT_FOR_AN_ANSWER, and that completion (not an
        // error) calls onAnswerTimeout; errors go to ignoreError.
        timeToAwaitForAnswerDisposable = Completable.timer(SECONDS_TO_WAIT_FOR_AN_ANSWER, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(::ignoreError, ::onAnswerTimeout)
    }

    fun ignoreError(error: Throwable) {
        // Nothing to do.
    }

    fun onAnswerTimeout() {
        newError(NoResponseOnAnswerException())
    }

    fun questionResultError(error: Throwable) {
        newError(error)
    }

    /**
     * Disposing the timer first keeps a result that arrives in time from also raising
     * NoResponseOnAnswerException.
     */
    fun onQuestionResult(result: QuestionResult) {
        timeToAwaitForAnswerDisposable?.dispose()
        handleQuestionResult(result)
    }

    /**
     * Reads the question that is current after the result. If that read throws, the error is
     * reported and nothing is posted, so the view keeps showing the old question.
     */
    fun loadNextQuestion(result: QuestionResult) {
        @Suppress("TooGenericExceptionCaught")
        val currentQuestion = try {
            getCurrentQuestion()
        } catch (e: Throwable) {
            newError(e)
            return
        }
        question.postValue(buildNextQuestionData(currentQuestion, result))
    }

    /**
     * Without a result, as in init, previousAnswerCorrect stays null. After a result it holds
     * whether the player's answer was correct.
     */
    fun buildNextQuestionData(question: Question, result: QuestionResult? = null): NextQuestionData {
        return NextQuestionData(
            question.text,
            question.answers.map { it.toAnswerData() },
            question.category.toTriviaCategory(),
            result?.playerAnswerWasCorrect()
        )
    }

    /**
     * The order of posts matters. For a wrong answer with correct id 3 and player id 5, it posts
     * 3, then 5, then the next question; for a right answer it skips the middle post.
     */
    fun handleQuestionResult(result: QuestionResult) {
        correctAnswerIdEvent.postValue(result.correctAnswerId)
        if (!result.playerAnswerWasCorrect()) {
            incorrectAnswerIdEvent.postValue(result.playerAnswerId)
        }
        loadNextQuestion(result)
    }

    fun onRightAnswersAmount(amount: Long) {
        updateRightAnswersAmount(amount)
    }

    fun rightAnswersAmountError(error: Throwable) {
        newError(error)
    }

    /**
     * Always posts the balance, but only uses it to enable the control while no right answer is in
     * use. For example, a balance of 2 arriving after a spend leaves the control disabled until
     * enableRABar runs.
     */
    private fun updateRightAnswersAmount(amount: Long) {
        rightAnswersAmount.postValue(amount)
        if (!hasUsedRightAnswer) {
            rightAnswerEnabled.postValue(amount > 0)
        }
    }

    fun subscribeTeamPoints() {
        observeTeamPointsAction()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .subscribeBy(
                onError = ::reportTeamPointsError,
                onNext = ::postTeamPoints
            )
            .addTo(compositeDisposable)
    }

    data class AnswerData(val id: Long, val text: String)

    /**
     * previousAnswerCorrect is null for the first question shown.
     */
    data class NextQuestionData(
        val text: String,
        val answers: List<AnswerData>,
        val category: TriviaQuestionView.Category,
        val previousAnswerCorrect: Boolean? = null
    )

    companion object {
        /**
         * Used by startAnswerTimeout for both answer sends and right-answer uses.
         */
        const val SECONDS_TO_WAIT_FOR_AN_ANSWER = 10L
    }
}
