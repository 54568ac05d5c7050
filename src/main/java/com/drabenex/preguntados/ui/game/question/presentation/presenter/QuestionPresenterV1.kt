/*
 * Drives the question screen's power-up bar. On view creation it loads bomb, double chance and
 * right answer, disables swap question and right answer according to the game flags, and shows the
 * right-answer balance. Selecting right answer consumes one, re-reads the balance, and then either
 * reveals the correct answer or shows an error. Every Rx subscription goes into one
 * CompositeDisposable, which onViewDestroyed disposes.
 */
package com.drabenex.preguntados.ui.game.question.presentation.presenter

import com.drabenex.preguntados.R
import com.drabenex.preguntados.classic.single.presentation.question.QuestionContractV1
import com.drabenex.preguntados.datasource.dto.enums.PowerUp
import com.drabenex.preguntados.datasource.dto.enums.SpinType
import com.drabenex.preguntados.rightanswer.core.action.ConsumeRightAnswer
import com.drabenex.preguntados.rightanswer.core.action.SetMustShowRightAnswerMiniShop
import com.drabenex.preguntados.rightanswer.minishop.core.actions.GetRightAnswerBalance
import com.drabenex.preguntados.utils.RXUtils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class QuestionPresenterV1(
    private val view: QuestionContractV1.View,
    private val getRightAnswerBalance: GetRightAnswerBalance,
    private val consumeRightAnswer: ConsumeRightAnswer,
    private val setMustShowRightAnswerMiniShop: SetMustShowRightAnswerMiniShop
) {

    private val subscriptions = CompositeDisposable()
    /**
     * SWAP_QUESTION is not in this list, yet disableSwapQuestionPowerUp may still ask the view to
     * disable it.
     */
    private val powerUps = arrayListOf(PowerUp.BOMB, PowerUp.DOUBLE_CHANCE, PowerUp.RIGHT_ANSWER)

    private var isSecondChanceEnabled = false
    private var isFreePowerUpsEnabled = false
    /**
     * Set only by onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var spinMode : SpinType

    fun onViewDestroyed() {
        // Once disposed, a CompositeDisposable disposes anything added later at once, so
        // subscriptions from a repeated onViewCreated would be cancelled immediately.
        if (!subscriptions.isDisposed) subscriptions.dispose()
    }

    fun onViewCreated(
        spinMode: SpinType = SpinType.NORMAL,
        isSecondChanceEnabled: Boolean = false,
        isFreePowerUpsEnabled : Boolean = false
    ) {
        // Must be assigned before showPowerUps, because isDuelSpinMode reads spinMode.
        this.spinMode = spinMode
        this.isSecondChanceEnabled = isSecondChanceEnabled
        this.isFreePowerUpsEnabled = isFreePowerUpsEnabled
        showPowerUps()
        addSubscription(subscribeToRightAnswerBalance())
    }

    private fun showPowerUps() {
        view.loadPowerUps(powerUps)
        disableUnavailablePowerUps()
    }

    private fun disableUnavailablePowerUps() {
        disableSwapQuestionPowerUp()
        disableRightAnswerPowerUp()
    }

    private fun disableRightAnswerPowerUp() {
        if (hasFreePowerUps()) {
            view.disablePowerUp(PowerUp.RIGHT_ANSWER)
        }
    }

    private fun disableSwapQuestionPowerUp() {
        if (isSwapQuestionUnavailable()) {
            view.disablePowerUp(PowerUp.SWAP_QUESTION)
        }
    }

    private fun hasFreePowerUps() = isFreePowerUpsEnabled

    /**
     * For example, DUEL or FINAL_DUEL disables swap question, as does an enabled second chance;
     * NORMAL without a second chance leaves it enabled.
     */
    private fun isSwapQuestionUnavailable() = isDuelSpinMode() || isSecondChanceEnabled

    private fun isDuelSpinMode() = spinMode == SpinType.DUEL || spinMode == SpinType.FINAL_DUEL

    fun onPowerUpSelected(powerUp: PowerUp) {
        when (powerUp) {
            PowerUp.RIGHT_ANSWER -> addSubscription(subscribeToConsumeRightAnswer())
            else -> {}
        }
    }

    /**
     * The balance is fetched only after the consume step completes; an error in either step goes
     * to onConsumeFail.
     */
    private fun subscribeToConsumeRightAnswer(): Disposable =
        consumeRightAnswer.execute()
            .andThen(getRightAnswerBalance.execute())
            .compose(RXUtils.applySingleSchedulers())
            .subscribe(
                { onConsumeSuccess(it) },
                { onConsumeFail() }
            )

    private fun subscribeToRightAnswerBalance(): Disposable =
        getRightAnswerBalance.execute().compose(RXUtils.applySingleSchedulers()).subscribe({ balance ->
            view.updateRightAnswerBalance(balance)
            view.showRightAnswerBalance()
        }, { })

    private fun onConsumeSuccess(balance: Long) {
        view.selectCorrectAnswer(listOf(PowerUp.RIGHT_ANSWER))
        view.disablePowerUps()
        view.updateRightAnswerBalance(balance)
        view.trackPowerUpUsage(PowerUp.RIGHT_ANSWER)
        // Consuming the last answer leaves 0, which flags the mini shop for display.
        if (balance <= 0) setMustShowRightAnswerMiniShop.execute()
    }

    private fun onConsumeFail() {
        view.showErrorMessage(R.string.powerup_answer_toast)
        // The mini shop is flagged on every failure, whatever the balance.
        setMustShowRightAnswerMiniShop.execute()
    }

    private fun addSubscription(subscription: Disposable) {
        subscriptions.add(subscription)
    }

}
