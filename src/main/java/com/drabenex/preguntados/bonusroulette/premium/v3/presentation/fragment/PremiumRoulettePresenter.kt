/*
 * Drives the premium roulette screen: it holds the roulette, runs the purchase-then-spin chain and
 * reports each outcome to analytics and to the view. The fragment calls onViewReady, which
 * registers the reward listener and asks the view to show the roulette, and onViewDestroyed, which
 * disposes the running chain and unregisters the listener. A successful purchase spins the wheel
 * to the won bonus. A failure stops the wheel, re-enables the buttons and branches on the error
 * type. The view is reached only through a weak reference, so each call on it does nothing once
 * the view has been collected.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.fragment

import com.drabenex.preguntados.bonusroulette.premium.v3.core.Product
import com.drabenex.preguntados.bonusroulette.premium.v3.core.action.Purchase
import com.drabenex.preguntados.bonusroulette.premium.v3.core.exceptions.RoulettePurchaseCanceledException
import com.drabenex.preguntados.bonusroulette.premium.v3.core.track.Placement
import com.drabenex.preguntados.bonusroulette.premium.v3.core.track.PremiumRouletteAnalytics
import com.drabenex.preguntados.bonusroulette.premium.v3.core.track.PurchaseInfo
import com.drabenex.preguntados.bonusroulette.premium.v3.core.track.PurchaseReward
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.reward.notifier.BonusRewardListener
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.reward.notifier.BonusRewardNotifier
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.Roulette
import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v3.core.action.GetSpinResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference

class PremiumRoulettePresenter(
    view: PremiumRouletteContract.View,
    private val bonusRewardNotifier: BonusRewardNotifier,
    private val getSpinResult: GetSpinResult,
    private val roulette: Roulette,
    private val purchase: Purchase,
    private val premiumRouletteAnalytics: PremiumRouletteAnalytics
) : PremiumRouletteContract.Presenter {

    private val view = WeakReference(view)
    private val subscriptions = CompositeDisposable()
    /**
     * Both callbacks close the screen, so the reward dialog ends the flow whether the bonus is
     * claimed or the dialog fails.
     */
    private val rewardListener = object : BonusRewardListener {
        override fun onBonusClaimed(bonus: GameBonus) {
            closeView()
        }

        override fun onRewardViewError() {
            closeView()
        }
    }

    override fun onCloseButtonPressed() {
        closeView()
    }

    fun closeView() = view.get()?.close()

    override fun onRequestRewardButtonPressed() {
        startPurchase()
    }

    /**
     * getSpinResult runs only after the purchase completes, and an error from either step goes to
     * onPurchaseError. doOnSubscribe runs when the chain is subscribed, so the wheel spins and
     * both buttons stay disabled for the whole purchase and result fetch. Results are delivered on
     * the main thread.
     */
    fun startPurchase() {
        val product = roulette.product
        purchase(product.sku)
            .andThen(getSpinResult())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view.get()?.startNonStopSpin()
                view.get()?.disableButtons()
            }.subscribeBy(
                onError = { throwable -> onPurchaseError(product, throwable) },
                onSuccess = { bonus -> onPurchaseSuccess(product, bonus) })
            .addTo(subscriptions)
    }

    private fun onPurchaseError(
        product: Product,
        throwable: Throwable
    ) {
        handlePurchaseFailure(throwable, product)
    }

    private fun onPurchaseSuccess(product: Product, bonus: GameBonus) {
        handlePurchaseSuccess(gameBonus = bonus, product = product)
    }

    /**
     * Disposing the CompositeDisposable cancels a pending purchase chain so its callbacks do not
     * reach a destroyed view; any disposable added afterwards is disposed immediately.
     */
    override fun onViewDestroyed() {
        subscriptions.dispose()
        bonusRewardNotifier.unregisterObserver(rewardListener)
    }

    override fun onViewReady() {
        // The listener is registered before the roulette is shown, so it is in place before any
        // reward dialog can report back.
        registerRewardListener()
        premiumRouletteAnalytics.trackRouletteShown(Placement.SHOP)
        view.get()?.showRoulette(roulette)
    }

    fun registerRewardListener() {
        bonusRewardNotifier.registerObserver(rewardListener)
    }

    fun handlePurchaseFailure(
        error: Throwable,
        product: Product
    ) {
        val info = PurchaseInfo(product, Placement.SHOP)
        // The wheel is stopped and the buttons are re-enabled before branching, so every failure
        // leaves the screen ready for another attempt. A cancellation is only tracked; a purchase
        // error and any other error also show the prize error dialog.
        view.get()?.cancelNonStopSpin()
        view.get()?.enableButtons()
        when (error) {
            is RoulettePurchaseCanceledException -> trackCanceledPurchase(info)
            is RoulettePurchaseErrorException -> trackFailureAndShowError(info)
            else -> trackSuccessAndShowError(info)
        }
    }

    fun trackCanceledPurchase(info: PurchaseInfo) {
        premiumRouletteAnalytics.trackFailedPurchase(info)
    }

    fun handlePurchaseSuccess(
        gameBonus: GameBonus,
        product: Product
    ) {
        trackPurchaseReward(product, gameBonus)
        view.get()?.startWheelSpinAnimation(gameBonus)
    }

    /**
     * Both events use the SHOP placement, and the reward is converted from the bonus with
     * toReward.
     */
    fun trackPurchaseReward(product: Product, gameBonus: GameBonus) {
        val placement = Placement.SHOP
        val purchaseInfo = PurchaseInfo(product, placement)
        val reward = PurchaseReward(gameBonus.toReward(), placement)
        premiumRouletteAnalytics.trackSuccessfulPurchase(purchaseInfo)
        premiumRouletteAnalytics.trackGetReward(reward)
    }

    fun trackFailureAndShowError(info: PurchaseInfo) {
        premiumRouletteAnalytics.trackFailedPurchase(info)
        view.get()?.showPrizeError()
    }

    fun trackSuccessAndShowError(info: PurchaseInfo) {
        premiumRouletteAnalytics.trackSuccessfulPurchase(info)
        view.get()?.showPrizeError()
    }
}
