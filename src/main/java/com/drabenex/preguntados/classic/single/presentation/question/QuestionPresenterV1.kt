/*
 * Runs the power-up bar of a classic question screen. onViewCreated stores the spin mode and
 * flags, loads the bomb, double-chance and right-answer buttons, disables some of them, and starts
 * loading the balance with Rx. Choosing right answer takes one of two paths: the tutorial path
 * reveals the answer for free and completes the tutorial, and the paid path consumes one right
 * answer, refetches the balance and then reveals the answer. All subscriptions share one
 * CompositeDisposable that onViewDestroyed disposes, and spinMode is lateinit, so onViewCreated
 * must run first.
 */
package com.drabenex.preguntados.classic.single.presentation.question

import com.drabenex.preguntados.R
import com.drabenex.preguntados.classic.single.domain.action.powerups.CompleteRightAnswerTutorial
import com.drabenex.preguntados.classic.single.domain.action.powerups.IsPowerUpTutorialAvailable
import com.drabenex.preguntados.classic.single.domain.action.powerups.MarkBombTutorialWrongAnswer
import com.drabenex.preguntados.classic.single.domain.action.powerups.MarkRightAnswerTutorialWrongAnswer
import com.drabenex.preguntados.datasource.dto.enums.PowerUp
import com.drabenex.preguntados.datasource.dto.enums.SpinType
import com.drabenex.preguntados.rightanswer.core.action.ClassicConsumeRightAnswer
import com.drabenex.preguntados.rightanswer.core.action.SetMustShowRightAnswerMiniShop
import com.drabenex.preguntados.rightanswer.minishop.core.actions.GetRightAnswerBalance
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class QuestionPresenterV1(

    private val view: QuestionContractV1.View,
    private val getRightAnswerBalance: GetRightAnswerBalance,
    private val consumeRightAnswer: ClassicConsumeRightAnswer,
    private val setMustShowRightAnswerMiniShop:
    SetMustShowRightAnswerMiniShop,
    private val isBombTutorialAvailable: IsPowerUpTutorialAvailable,
    private val isRightAnswerTutorialAvailable: IsPowerUpTutorialAvailable,
    private val markBombTutorialWrongAnswer: MarkBombTutorialWrongAnswer,
    private val markRightAnswerTutorialWrongAnswer: MarkRightAnswerTutorialWrongAnswer,
    private val completeRightAnswerTutorial: CompleteRightAnswerTutorial

) {
    /**
     * Stays false until onViewCreated sets it.
     */
    private var isFreePowerUpsEnabled: Boolean = false
    private var isSecondChanceEnabled: Boolean = false
    private val subscriptions = CompositeDisposable()
    private val powerUps = arrayListOf(PowerUp.BOMB, PowerUp.DOUBLE_CHANCE, PowerUp.RIGHT_ANSWER)
    /**
     * isDuelSpin, and through it shouldDisableSwapQuestion, throw
     * UninitializedPropertyAccessException if called before onViewCreated.
     */
    private lateinit var spinMode: SpinType

    fun onPowerUpSelected(powerUp: PowerUp) {
        // This method ignores every other power-up.
        if (powerUp == PowerUp.RIGHT_ANSWER) {
            useRightAnswerTutorial()
        }
    }

    fun onAnimationEnd() {
        view.continueToRateScreen()
    }

    fun onWrongAnswer() {
        // Each tutorial records the wrong answer only while it is not yet completed.
        if (!isBombTutorialAvailable.isCompleted()) {
            markBombTutorialWrongAnswer()
        }

        if (!isRightAnswerTutorialAvailable.isCompleted()) {
            markRightAnswerTutorialWrongAnswer()
        }
    }

    fun useRightAnswerTutorial() {
        // When the tutorial can't be shown, a real right answer is spent; otherwise the answer is
        // revealed for free and the tutorial is marked complete.
        if (isRightAnswerTutorialNotAvailable()) {
            subscribeConsumeRightAnswer().addTo(subscriptions)
        } else {
            selectCorrectAnswerAndDisable(emptyList())
            completeRightAnswerTutorial()
        }
    }

    fun onViewDestroyed() {
        // Once the composite is disposed, RxJava disposes any subscription added later right away,
        // so late calls after destruction do not deliver results.
        if (!subscriptions.isDisposed){
            subscriptions.dispose()
        }
    }

    fun onViewCreated(
        spinMode: SpinType = SpinType.NORMAL,
        isSecondChanceEnabled: Boolean = false,
        isFreePowerUpsEnabled: Boolean = false
    ) {
        this.spinMode = spinMode
        this.isSecondChanceEnabled = isSecondChanceEnabled
        this.isFreePowerUpsEnabled = isFreePowerUpsEnabled
        loadPowerUpsAndDisable()
        subscribeRightAnswerBalance().addTo(subscriptions)
    }

    /**
     * CONDITIONS
     */

    fun isRightAnswerTutorialNotAvailable() = !isRightAnswerTutorialAvailable.isAvailableToShow()

    fun isDuelSpin() = spinMode == SpinType.DUEL || spinMode == SpinType.FINAL_DUEL

    /**
     * Returns false whenever the right-answer tutorial can be shown, so the two tutorial checks
     * are never both true.
     */
    fun isBombPowerUpTutorialAvailable() =
        isBombTutorialAvailable.isAvailableToShow() && !isRightAnswerTutorialAvailable.isAvailableToShow()

    fun isRightAnswerPowerUpTutorialAvailable() =
        isRightAnswerTutorialAvailable.isAvailableToShow()

    /**
     * Example: with a DUEL spin and second chance off, swap question is still disabled.
     */
    fun shouldDisableSwapQuestion() =
        isDuelSpin() || isSecondChanceEnabled

    /**
     * Example: with free power-ups on and the tutorial showable, right answer stays enabled so the
     * tutorial can use it.
     */
    fun shouldDisableRightAnswerPowerUp() =
        isFreePowerUpsEnabled && !isRightAnswerTutorialAvailable.isAvailableToShow()

    /**
     * FUNCTIONS
     */

    fun loadPowerUpsAndDisable() {
        view.loadPowerUps(powerUps)
        disableFreePowerUps()
    }

    fun disableFreePowerUps() {
        disableSwapQuestionIfNeeded()
        disableRightAnswerPowerUpIfFree()
    }

    fun disableSwapQuestionIfNeeded() {
        if (shouldDisableSwapQuestion()) {
            view.disablePowerUp(PowerUp.SWAP_QUESTION)
        }
    }

    fun disableRightAnswerPowerUpIfFree() {
        if (shouldDisableRightAnswerPowerUp()) {
            view.disablePowerUp(PowerUp.RIGHT_ANSWER)
        }
    }

    fun onConsumeRightAnswerError() {
        view.showErrorMessage(R.string.powerup_answer_toast)
        // Reached when either the consume step or the balance fetch after it fails.
        setMustShowRightAnswerMiniShop.execute()
    }

    /**
     * andThen reads the balance only after the consume completes; the work runs on io and the
     * result arrives on the main thread.
     */
    fun subscribeConsumeRightAnswer(): Disposable =
        consumeRightAnswer.execute()
            .andThen(getRightAnswerBalance.execute())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::onRightAnswerBalanceReceived,
                { onConsumeRightAnswerError() }
            )

    /**
     * Errors are swallowed, so on failure the balance is neither updated nor shown.
     */
    fun subscribeRightAnswerBalance(): Disposable =
        getRightAnswerBalance.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ balance ->
                view.updateRightAnswerBalance(balance)
                view.showRightAnswerBalance()
            }, { })

    fun onRightAnswerBalanceReceived(balance: Long) {
        // The paid path passes RIGHT_ANSWER here, while the tutorial path passes an empty list.
        selectCorrectAnswerAndDisable(listOf(PowerUp.RIGHT_ANSWER))
        view.updateRightAnswerBalance(balance)
        // Example: a balance of 1 before use gives 0 after it, which sets the mini-shop flag.
        if (balance <= 0) {
            setMustShowRightAnswerMiniShop.execute()
        }
    }

    fun selectCorrectAnswerAndDisable(list: List<PowerUp>) {
        // Every path that reveals the answer also disables all power-ups and tracks RIGHT_ANSWER
        // usage.
        view.selectCorrectAnswer(list)
        view.disablePowerUps()
        view.trackPowerUpUsage(PowerUp.RIGHT_ANSWER)
    }
}
