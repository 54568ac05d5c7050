/*
 * Drives the pet rescue popup. On attach it shows the configured price and logs the popup. On
 * rescue it either opens the credits shop or runs the purchase off the main thread. Purchase and
 * leave streams report back on the main thread and are held in one disposable container that
 * detaching clears, so a result arriving after detach is dropped. The view is reached only through
 * a weak reference, and every callback copes with it being gone.
 */
package com.drabenex.preguntados.pet.presentation.popup.rescue

import com.drabenex.preguntados.pet.core.action.Leave
import com.drabenex.preguntados.pet.core.action.economy.CanRescuePet
import com.drabenex.preguntados.pet.core.action.economy.RescuePet
import com.drabenex.preguntados.pet.core.action.settings.GetRescuePrice
import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import com.drabenex.preguntados.pet.core.domain.Price
import com.drabenex.preguntados.pet.core.exception.NotEnoughCurrencyToPurchaseException
import com.drabenex.preguntados.pet.infrastructure.error.ErrorService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference

class RescuePetPresenter(
    view: Contract.View,
    private val getRescuePrice: GetRescuePrice,
    private val canRescuePet: CanRescuePet,
    private val rescuePet: RescuePet,
    private val leave: Leave,
    private val analytics: PetAnalytics,
    private val errorService: ErrorService
) : Contract.Presenter {

    /**
     * Weak so the presenter never keeps a detached popup alive; each view call uses ?. and is
     * skipped once the view is collected.
     */
    private var viewWeakReference: WeakReference<Contract.View> = WeakReference(view)
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun viewAttached() {
        val price = getRescuePrice()

        // A null price shows nothing, but the popup is still logged below.
        if (price != null) {
            viewWeakReference.get()?.showPrice(price)
        }

        trackPetFledPopUp()
    }

    fun trackPetFledPopUp() {
        analytics.trackShowPetFledPopUp()
    }

    /**
     * Clearing cancels running subscriptions but keeps the container usable, so rescue() and
     * close() still work after the view is attached again.
     */
    override fun viewDetached() {
        compositeDisposable.clear()
    }

    override fun rescue() {
        // With no price the tap does nothing at all.
        val price = getRescuePrice() ?: return

        if (canRescuePet()) {
            performRescue(price)
        }
        else {
            viewWeakReference.get()?.showCreditsMiniShop()
        }
    }

    fun performRescue(price: Price) {
        // The price captured here is the one later sent to analytics on success.
        rescuePet(price)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { handlePurchaseError(it) },
                onComplete = { onPurchaseSuccess(price) }
            ).addTo(compositeDisposable)
    }

    private fun handlePurchaseError(error: Throwable) {
        handleRescueError(error)
    }

    fun handleRescueError(error: Throwable) {
        // A shortfall found during the purchase leads to the same shop as the pre-check in
        // rescue(); any other error only goes to the error service.
        when (error) {
            is NotEnoughCurrencyToPurchaseException -> {
                viewWeakReference.get()?.showCreditsMiniShop()
            }
            else -> {
                reportError(error)
            }
        }
    }

    private fun onPurchaseSuccess(price: Price) {
        viewWeakReference.get()?.purchaseSuccess()
        trackCreditsSpent(price.amount)
    }

    fun trackCreditsSpent(amount: Int) {
        analytics.trackCreditsSpent(amount, "pet rescue")
    }

    override fun close() {
        // Logged before leave() runs, so it is recorded even when leaving fails.
        analytics.trackLeave()

        // The view is dismissed only on completion; an error keeps the popup open.
        leave()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { reportError(it) },
                onComplete = { dismissView() }
            ).addTo(compositeDisposable)
    }

    private fun reportError(error: Throwable) {
        errorService.notify(error)
    }

    private fun dismissView() {
        viewWeakReference.get()?.dismiss()
    }

}
