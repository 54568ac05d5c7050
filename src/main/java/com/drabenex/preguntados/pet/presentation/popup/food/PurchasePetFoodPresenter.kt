/*
 * Drives the food purchase popup. On attach it reads the price, sends it to the view and tracks
 * the popup as shown. On buy it reads the price again; if food can be bought, the purchase runs on
 * the io scheduler and reports on the main thread, and otherwise the view is sent to the minishop.
 * Subscriptions are cleared on detach.
 */
package com.drabenex.preguntados.pet.presentation.popup.food

import com.drabenex.preguntados.pet.core.action.economy.CanPurchaseFood
import com.drabenex.preguntados.pet.core.action.economy.PurchaseFood
import com.drabenex.preguntados.pet.core.action.settings.GetFoodPrice
import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import com.drabenex.preguntados.pet.core.domain.FoodPrice

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

import java.lang.ref.WeakReference

class PurchasePetFoodPresenter(
    view: PurchaseFoodContract.View,
    private val getFoodPrice: GetFoodPrice,
    private val canPurchaseFood: CanPurchaseFood,
    private val purchaseFoodAction: PurchaseFood,
    private val analytics: PetAnalytics

) : PurchaseFoodContract.Presenter {

    /**
     * Because the reference is weak, the view can be collected, and callbacks are skipped once get
     * returns null.
     */
    private var viewWeakReference = WeakReference(view)
    private val compositeDisposable = CompositeDisposable()

    override fun viewAttached() {
        // With no price nothing is shown, but the popup is still tracked.
        getFoodPrice()?.let {
            viewWeakReference?.get()?.showPrice(it)
        }
        trackPopUpShown()
    }

    override fun viewDetached() {
        // clear disposes running purchases but keeps the container usable for later attaches.
        compositeDisposable.clear()
    }

    override fun buy() {
        // A null price makes buy do nothing, not even the minishop redirect.
        val price = getFoodPrice() ?: return

        if (canPurchaseFood()) {
            startPurchase(price)
        } else {
            viewWeakReference?.get()?.showCreditsMinishop()
        }
    }


    private fun startPurchase(price: FoodPrice) {
        purchaseFoodAction(price)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    onPurchaseError(it)
                },
                onComplete = {
                    onPurchaseSuccess(price)
                }
            )
            .addTo(compositeDisposable)
    }

    private fun onPurchaseSuccess(price: FoodPrice) {
        viewWeakReference?.get()?.purchaseSuccess()
        // Credits spent are logged only after completion, using price.amount under the AMOUNT_TAG
        // label.
        analytics.trackCreditsSpent(price.amount, AMOUNT_TAG)
    }

    private fun onPurchaseError(throwable: Throwable) {
        viewWeakReference?.get()?.purchaseFail(throwable)
    }

    private fun trackPopUpShown() {
        analytics.trackShowPurchaseFoodPopUp()
    }

    companion object {
        private const val AMOUNT_TAG = "buy food"
    }
}
