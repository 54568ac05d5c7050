/*
 * Drives the free roulette screen through FreeRouletteContract.View, and listens to
 * BonusRewardNotifier from onViewReady until onViewDestroyed. A request press starts an endless
 * spin, then runs RequestGameBonus on the io scheduler and delivers its result on the main thread.
 * A result stops the wheel on the won bonus and is sent to analytics; an error is logged and
 * shown. All view calls after async results or notifier events are skipped once the view is no
 * longer active.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.fragment

import com.drabenex.preguntados.bonusroulette.v2.common.core.action.RequestGameBonus
import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v2.core.action.GetLastBonusRouletteReceivedNumber
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.analytics.BonusRouletteAnalytics
import com.drabenex.preguntados.bonusroulette.v2.presentation.reward.notifier.BonusRewardListener
import com.drabenex.preguntados.bonusroulette.v2.presentation.reward.notifier.BonusRewardNotifier
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class FreeRoulettePresenter(
    private val view: FreeRouletteContract.View,
    private val bonusRoulette: BonusRoulette,
    private val requestGameBonusAction: RequestGameBonus,
    private val getLastBonusRouletteReceivedNumber: GetLastBonusRouletteReceivedNumber,
    private val bonusRewardNotifier: BonusRewardNotifier,
    private val exceptionLogger: ExceptionLogger,
    private val bonusRouletteAnalytics: BonusRouletteAnalytics
) : FreeRouletteContract.Presenter, BonusRewardListener {

    /**
     * Disposed in onViewDestroyed; in RxJava, any later add to a disposed CompositeDisposable
     * disposes the new item at once.
     */
    private val subscriptions = CompositeDisposable()

    override fun onViewReady() {
        bonusRewardNotifier.registerObserver(this)
        view.showRoulette(bonusRoulette)
    }

    override fun onViewDestroyed() {
        subscriptions.dispose()
        bonusRewardNotifier.unregisterObserver(this)
    }

    override fun onRewardViewError() {
        // An error in the reward view closes the whole roulette.
        runIfViewActive { closeView() }
    }

    override fun onBonusReclaimed(gameBonus: GameBonus) {
        runIfViewActive { view.showNextRoulette() }
    }

    private fun closeView() {
        view.close()
    }

    override fun onCloseButtonPressed() {
        // Tracks the last received number before closing.
        bonusRouletteAnalytics.trackCloseBonusRoulette(getLastReceivedNumber());
        closeView()
    }

    override fun onRequestRewardButtonPressed() {
        bonusRouletteAnalytics.trackVideoButtonPressed(BonusRoulette.Type.FREE);
        // The wheel spins before the request starts, so it moves while waiting; handlePrizeError
        // stops it on failure.
        view.startNonStopSpin()
        addSubscription(requestGetGameBonusSingle().subscribe(::startSpin, ::handleError))
    }

    private fun addSubscription(subscription: Disposable) {
        subscriptions.add(subscription)
    }

    /**
     * doOnSubscribe disables both buttons when subscribe is called. They are enabled again only in
     * handlePrizeError, so after a success they stay disabled.
     */
    private fun requestGetGameBonusSingle() =
        requestGameBonusAction.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.disableButtons() }
            .doOnSuccess { trackReward(it) }

    private fun trackReward(gameBonus: GameBonus) {
        // Boosted bonuses are tracked with an extra trailing argument of 2; the other values match
        // the plain case.
        if (gameBonus.isBoosted) {
            bonusRouletteAnalytics.trackGetReward(
                gameBonus.type,
                gameBonus.amount,
                BonusRoulette.Type.FREE,
                getLastReceivedNumber(), 2
            );
        } else {
            bonusRouletteAnalytics.trackGetReward(
                gameBonus.type,
                gameBonus.amount,
                BonusRoulette.Type.FREE,
                getLastReceivedNumber()
            );
        }
    }

    private fun getLastReceivedNumber(): Int {
        // Runs the action on every call, so closing and reward tracking each read a fresh value.
        return getLastBonusRouletteReceivedNumber.execute();
    }

    private fun runIfViewActive(function: () -> Unit) {
        if (view.isActive()) function()
    }

    /**
     * The error is logged even when the view is gone; only the UI part needs an active view.
     */
    private fun handleError(throwable: Throwable) {
        exceptionLogger.log(throwable)
        runIfViewActive { handlePrizeError() }
    }

    private fun startSpin(gameBonus: GameBonus) {
        runIfViewActive { startWheelSpin(gameBonus) }
    }

    private fun startWheelSpin(gameBonus: GameBonus) {
        view.startWheelSpinAnimation(gameBonus)
    }

    private fun handlePrizeError() {
        // Shows the dialog, stops the endless spin, then re-enables the buttons, returning the
        // screen to its state before the request.
        view.showPrizeError()
        view.cancelNonStopSpin()
        view.enableButtons()
    }
}
