/*
 * Runs the premium roulette flow: buying the roulette's product, then fetching a spin result, and
 * reporting both to the view and to analytics. The view is held weakly, so each view call is
 * skipped once it is gone. onViewReady registers the reward listener and shows the roulette, and
 * onViewDestroyed disposes pending work and unregisters the listener. A successful purchase and
 * spin stops the wheel on the won bonus; a failure restores the wheel and buttons and is sorted by
 * exception type.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.fragment

import com.drabenex.preguntados.bonusroulette.premium.core.Product
import com.drabenex.preguntados.bonusroulette.premium.core.action.Purchase
import com.drabenex.preguntados.bonusroulette.premium.v3.core.exceptions.RoulettePurchaseCanceledException
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.fragment.RoulettePurchaseErrorException
import com.drabenex.preguntados.bonusroulette.premium.core.track.Placement
import com.drabenex.preguntados.bonusroulette.premium.core.track.PremiumRouletteAnalytics
import com.drabenex.preguntados.bonusroulette.premium.core.track.PurchaseErrorInfo
import com.drabenex.preguntados.bonusroulette.premium.core.track.PurchaseInfo
import com.drabenex.preguntados.bonusroulette.premium.presentation.reward.notifier.BonusRewardListener
import com.drabenex.preguntados.bonusroulette.premium.presentation.reward.notifier.BonusRewardNotifier
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.Roulette
import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v2.core.action.GetSpinResult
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

    /**
     * A weak reference keeps the presenter from holding a destroyed fragment; calls made after it
     * is cleared do nothing.
     */
    private val view = WeakReference(view)
    private val subscriptions = CompositeDisposable()
    /**
     * Either a claimed bonus or a reward view error closes the view; active only between
     * onViewReady and onViewDestroyed.
     */
    private val rewardListener = object : BonusRewardListener {
        override fun onBonusClaimed(bonus: GameBonus) {
            closeView()
        }

        override fun onRewardViewError() {
            closeView()
        }
    }

    private fun closeView() = view.get()?.close()

    override fun onCloseButtonPressed() {
        closeView()
    }

    override fun onRequestRewardButtonPressed() {
        startPurchase()
    }

    private fun startPurchase() {
        val product = roulette.product

        // The spin result is subscribed only after the purchase completes; an error from either
        // step goes to onError.
        purchase(product.sku)
            .andThen(getSpinResult())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Runs at subscription time, so the wheel spins and the buttons lock before any
                // purchase result arrives.
                view.get()?.startNonStopSpin()
                view.get()?.disableButtons()
            }
            .subscribeBy(
                onError = { onPurchaseFailed(product, it) },
                onSuccess = { onPurchaseSucceeded(product, it) }
            )
            .addTo(subscriptions)
    }

    private fun onPurchaseFailed(product: Product, throwable: Throwable) {
        handlePurchaseError(throwable, product)
    }

    private fun onPurchaseSucceeded(product: Product, bonus: GameBonus) {
        handlePurchaseSuccess(bonus, product)
    }

    override fun onViewDestroyed() {
        // After disposal, pending results never reach the view.
        subscriptions.dispose()
        unregisterRewardListener()
    }

    private fun unregisterRewardListener() {
        bonusRewardNotifier.unregisterObserver(rewardListener)
    }

    override fun onViewReady() {
        registerRewardListener()
        // This presenter always tracks with Placement.CLASSIC.
        premiumRouletteAnalytics.trackRouletteShown(Placement.CLASSIC)
        view.get()?.showRoulette(roulette)
    }

    private fun registerRewardListener() {
        bonusRewardNotifier.registerObserver(rewardListener)
    }

    private fun handlePurchaseError(e: Throwable, product: Product) {
        val purchaseErrorInfo = PurchaseErrorInfo(product, Placement.CLASSIC)
        // The wheel and buttons are restored before branching, so every failure path leaves the
        // screen usable again.
        view.get()?.cancelNonStopSpin()
        view.get()?.enableButtons()

        // A cancel is only tracked, with no dialog. A purchase error is tracked as failed and
        // shows the prize error. Any other throwable, such as one from the spin result step, is
        // tracked as paid without reward.
        when (e) {
            is RoulettePurchaseCanceledException -> trackCanceledPurchase(purchaseErrorInfo)
            is RoulettePurchaseErrorException -> handleFailedPurchase(purchaseErrorInfo)
            else -> handleSuccessWithoutReward(purchaseErrorInfo)
        }
    }

    private fun handlePurchaseSuccess(bonus: GameBonus, product: Product) {
        trackSuccessfulPurchase(product, bonus)
        // The view stops the wheel on this bonus and then shows the reward.
        view.get()?.startWheelSpinAnimation(bonus)
    }

    private fun handleSuccessWithoutReward(purchaseErrorInfo: PurchaseErrorInfo) {
        premiumRouletteAnalytics.trackSuccessfulPurchaseWithoutReward(purchaseErrorInfo)
        view.get()?.showPrizeError()
    }

    private fun handleFailedPurchase(purchaseErrorInfo: PurchaseErrorInfo) {
        premiumRouletteAnalytics.trackFailedPurchase(purchaseErrorInfo)
        view.get()?.showPrizeError()
    }

    private fun trackSuccessfulPurchase(product: Product, bonus: GameBonus) {
        val purchaseInfo = PurchaseInfo(
            product,
            Placement.CLASSIC,
            bonus.toReward()
        )
        premiumRouletteAnalytics.trackSuccessfulPurchase(purchaseInfo)
    }

    private fun trackCanceledPurchase(purchaseErrorInfo: PurchaseErrorInfo) {
        // Cancellations are reported with the same failed-purchase event as real errors.
        premiumRouletteAnalytics.trackFailedPurchase(purchaseErrorInfo)
    }

}
