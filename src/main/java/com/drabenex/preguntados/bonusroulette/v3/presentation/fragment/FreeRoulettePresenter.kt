/*
 * Drives the free roulette screen through FreeRouletteContract.View and listens for reclaimed
 * bonuses. onViewReady registers this presenter with the notifier and shows the roulette;
 * onViewDestroyed disposes pending requests and unregisters. A reward press spins the wheel
 * non-stop and requests a FREE GameBonus on the io scheduler. The result is tracked and handed to
 * the view on the main thread, and failures are logged and undo the spin. Callbacks that can
 * arrive after the screen is gone check view.isActive() first.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.fragment

import com.drabenex.preguntados.bonusroulette.premium.v3.core.track.Placement
import com.drabenex.preguntados.bonusroulette.v3.common.core.action.RequestGameBonus
import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v3.core.action.GetLastBonusRouletteReceivedNumber
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v3.infrastructure.analytics.BonusRouletteAnalyticsV3
import com.drabenex.preguntados.bonusroulette.v3.presentation.reward.notifier.BonusRewardListener
import com.drabenex.preguntados.bonusroulette.v3.presentation.reward.notifier.BonusRewardNotifier
import com.drabenex.preguntados.bonusroulette.v3.presentation.selector.RouletteReferral
import com.drabenex.preguntados.utils.exception.ExceptionLogger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class FreeRoulettePresenter(
    private val view: FreeRouletteContract.View,
    private val bonusRoulette: BonusRoulette,
    private val requestGameBonusAction: RequestGameBonus,
    private val getLastBonusRouletteReceivedNumber: GetLastBonusRouletteReceivedNumber,
    private val bonusRewardNotifier: BonusRewardNotifier,
    private val exceptionLogger: ExceptionLogger,
    private val bonusRouletteAnalytics: BonusRouletteAnalyticsV3
) : FreeRouletteContract.Presenter, BonusRewardListener {

    /**
     * Collects every request subscription so onViewDestroyed can cancel them together.
     */
    private val subscriptions = CompositeDisposable()

    private fun closeView() {
        view.close()
    }

    /**
     * After subscriptions is disposed, RxJava disposes any added Disposable at once, so a request
     * started after destroy is cancelled immediately.
     */
    private fun Disposable.disposeOnDestroy() {
        subscriptions.add(this)
    }

    private fun runIfViewActive(runnable: () -> Unit) {
        if (view.isActive()) {
            runnable.invoke()
        }
    }

    /**
     * Runs the action on every read, so each analytics event gets the current value rather than a
     * cached one.
     */
    private val lastBonusRouletteReceivedNumber: Int
        get() = getLastBonusRouletteReceivedNumber.execute()

    /**
     * The reclaimed bonus is ignored; a reclaim always leads to the premium roulette, tracked as
     * navigation from FREE.
     */
    override fun onBonusReclaimed(gameBonus: GameBonus?) {
        runIfViewActive {
            val referral = RouletteReferral.PREMIUM
            bonusRouletteAnalytics.trackRouletteNavigation(referral, RouletteReferral.CommonRoulette.FREE)
            view.showNextRoulette(referral)
        }
    }

    override fun onCloseButtonPressed() {
        bonusRouletteAnalytics.trackCloseBonusRoulette(lastBonusRouletteReceivedNumber)
        closeView()
    }

    /**
     * Order matters: the spin starts before the request, doOnSubscribe disables both buttons so it
     * cannot be sent twice, and doOnSuccess tracks the reward before the wheel is told where to
     * stop.
     */
    override fun onRequestRewardButtonPressed() {
        val type = BonusRoulette.Type.FREE
        bonusRouletteAnalytics.trackVideoButtonPressed(type)
        view.startNonStopSpin()
        requestGameBonusAction
            .execute(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.disableButtons() }
            .doOnSuccess(::trackReward)
            .subscribe({
                startWheelAnimation(it)
            }, {
                handleRewardError(it)
            }
            ).disposeOnDestroy()
    }

    private fun handleRewardError(throwable: Throwable) {
        // The error is logged even if the view is gone; the UI reset below runs only while it is
        // active.
        exceptionLogger.log(throwable)
        runIfViewActive {
            view.showPrizeError()
            view.cancelNonStopSpin()
            // Restores the buttons disabled by doOnSubscribe, so the user can retry.
            view.enableButtons()
        }
    }

    private fun startWheelAnimation(gameBonus: GameBonus) {
        runIfViewActive {
            view.startWheelSpinAnimation(gameBonus)
        }
    }

    override fun onRewardViewError() {
        // A failing reward view closes the whole screen, if it is still active.
        runIfViewActive { closeView() }
    }

    override fun onViewDestroyed() {
        // Cancels an in-flight request, so no callback reaches a destroyed view.
        subscriptions.dispose()
        bonusRewardNotifier.unregisterObserver(this)
    }

    private fun trackReward(gameBonus: GameBonus) {
        // Both branches send the same event; a boosted bonus adds only the extra trailing argument
        // 2.
        if (gameBonus.isBoosted) {
            bonusRouletteAnalytics.trackGetReward(
                gameBonus.type,
                gameBonus.amount,
                BonusRoulette.Type.FREE,
                lastBonusRouletteReceivedNumber,
                Placement.SHOP,
                false,
                2
            )
        } else {
            bonusRouletteAnalytics.trackGetReward(
                gameBonus.type,
                gameBonus.amount,
                BonusRoulette.Type.FREE,
                lastBonusRouletteReceivedNumber,
                Placement.SHOP,
                false
            )
        }
    }

    override fun onViewReady() {
        // Registered before showing the roulette, so a reclaim notification cannot arrive
        // unobserved; onViewDestroyed undoes it.
        bonusRewardNotifier.registerObserver(this)
        view.showRoulette(bonusRoulette)
    }
}
