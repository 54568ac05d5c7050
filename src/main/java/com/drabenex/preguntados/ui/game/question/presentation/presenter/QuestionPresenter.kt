/*
 * Drives the power-up bar of a question screen and the right-answer power-up. onViewCreated must
 * run first, because it stores the spin mode and flags that later checks read, loads the
 * power-ups, disables those the flags rule out, and starts a balance read. Selecting the
 * right-answer power-up consumes one, rereads the balance and reveals the answer. Every stream
 * runs on the io scheduler and reports on the main thread, and all of them share one
 * CompositeDisposable that onViewDestroyed disposes.
 */
package com.drabenex.preguntados.ui.game.question.presentation.presenter

import com.drabenex.preguntados.R
import com.drabenex.preguntados.datasource.dto.enums.PowerUp
import com.drabenex.preguntados.datasource.dto.enums.SpinType
import com.drabenex.preguntados.rightanswer.core.action.ClassicConsumeRightAnswer
import com.drabenex.preguntados.rightanswer.core.action.SetMustShowRightAnswerMiniShop
import com.drabenex.preguntados.rightanswer.minishop.core.actions.GetRightAnswerBalance
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

internal class QuestionPresenter(
    private val view: QuestionContract.View,
    private val getRightAnswerBalance: GetRightAnswerBalance,
    private val consumeRightAnswer: ClassicConsumeRightAnswer,
    private val setMustShowRightAnswerMiniShop: SetMustShowRightAnswerMiniShop
) {

    private var isSecondChanceEnabled = false
    private var isFreePowerUpsEnabled = false
    /**
     * Assigned only in onViewCreated, which reaches isDuelSpin, its only reader, after the
     * assignment.
     */
    private lateinit var spinMode: SpinType
    private val subscriptions = CompositeDisposable()
    /**
     * Handed to loadPowerUps in this order; SWAP_QUESTION is not here, yet it still gets a disable
     * call.
     */
    private val powerUps =
        arrayListOf(PowerUp.BOMB, PowerUp.DOUBLE_CHANCE, PowerUp.RIGHT_ANSWER)

    fun onViewCreated(
        spinMode: SpinType = SpinType.NORMAL,
        isSecondChanceEnabled: Boolean = false,
        isFreePowerUpsEnabled: Boolean = false
    ) {
        this.spinMode = spinMode
        this.isSecondChanceEnabled = isSecondChanceEnabled
        this.isFreePowerUpsEnabled = isFreePowerUpsEnabled

        showPowerUps()
        addSubscription(subscribeRightAnswerBalance())
    }

    fun onViewDestroyed() {
        // A disposed CompositeDisposable disposes anything added later right away, so a selection
        // after this starts no lasting work.
        if (!subscriptions.isDisposed) subscriptions.dispose()
    }

    fun onPowerUpSelected(powerUp: PowerUp) {
        // Any other power-up is ignored here.
        if (powerUp == PowerUp.RIGHT_ANSWER) {
            addSubscription(subscribeRightAnswerConsumption())
        }
    }

    private fun applyRightAnswer(balance: Long) {
        view.selectCorrectAnswer(listOf(PowerUp.RIGHT_ANSWER))
        view.disablePowerUps()
        view.updateRightAnswerBalance(balance)
        view.trackPowerUpUsage(PowerUp.RIGHT_ANSWER)
        // The balance is the one read after consuming, e.g. 1 before leaves 0, which is <= 0 and
        // sets the mini shop flag.
        if (balance <= 0) setMustShowRightAnswerMiniShop.execute()
    }

    private fun showRightAnswerError() {
        view.showErrorMessage(R.string.powerup_answer_toast)
        // A failure in either consuming or reading the balance ends here, and the mini shop flag
        // is set whatever the cause.
        setMustShowRightAnswerMiniShop.execute()
    }

    private fun isSwapQuestionAllowed(): Boolean {
        // True means SWAP_QUESTION gets disabled: DUEL or FINAL_DUEL spins, or second chance on.
        return isDuelSpin() || isSecondChanceEnabled
    }

    private fun hasFreePowerUps(): Boolean = isFreePowerUpsEnabled

    private fun isDuelSpin(): Boolean {
        return spinMode == SpinType.DUEL || spinMode == SpinType.FINAL_DUEL
    }

    private fun subscribeRightAnswerBalance(): Disposable = getRightAnswerBalance.execute()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ balance ->
            view.updateRightAnswerBalance(balance)
            // On error nothing is shown; the empty error handler keeps the failure from reaching
            // RxJava's global handler.
            view.showRightAnswerBalance()
        }, { })

    private fun showPowerUps() {
        view.loadPowerUps(powerUps)
        updatePowerUpStates()
    }

    private fun updatePowerUpStates() {
        disableSwapQuestionIfNeeded()
        disableRightAnswerIfNeeded()
    }

    private fun disableSwapQuestionIfNeeded() {
        if (isSwapQuestionAllowed()) view.disablePowerUp(PowerUp.SWAP_QUESTION)
    }

    private fun disableRightAnswerIfNeeded() {
        // With free power-ups enabled, RIGHT_ANSWER is disabled as soon as the power-ups load.
        if (hasFreePowerUps()) {
            view.disablePowerUp(PowerUp.RIGHT_ANSWER)
        }
    }

    // Consumes a right answer, then reads the remaining balance
    private fun subscribeRightAnswerConsumption(): Disposable = consumeRightAnswer.execute()
        .andThen(getRightAnswerBalance.execute())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { applyRightAnswer(it) },
            { showRightAnswerError() }
        )

    /**
     * Every stream is added here so that onViewDestroyed can cancel it.
     */
    private fun addSubscription(disposable: Disposable) {
        subscriptions.add(disposable)
    }
}
