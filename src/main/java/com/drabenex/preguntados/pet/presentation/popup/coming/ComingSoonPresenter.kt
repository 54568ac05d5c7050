/*
 * Runs the pet coming-soon popup. When the view attaches it shows the price, fetches the status
 * and counts down each second to the status's update time. A claim either buys the pet or opens
 * the credits shop. Async work runs on the io scheduler and reports back on the Android main
 * thread, and every subscription shares one CompositeDisposable that is cleared on detach.
 */
package com.drabenex.preguntados.pet.presentation.popup.coming

import com.drabenex.preguntados.pet.core.action.economy.CanPurchasePet
import com.drabenex.preguntados.pet.core.action.economy.PurchasePet
import com.drabenex.preguntados.pet.core.action.settings.GetPetPrice
import com.drabenex.preguntados.pet.core.action.status.GetStatus
import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import com.drabenex.preguntados.pet.core.clock.Clock
import com.drabenex.preguntados.pet.core.domain.Price
import com.drabenex.preguntados.pet.infrastructure.error.ErrorService
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.period.Period
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class ComingSoonPresenter(
    view: Contract.View,
    private val getPetPrice: GetPetPrice,
    private val canPurchasePet: CanPurchasePet,
    private val purchasePetAction: PurchasePet,
    private val getStatus: GetStatus,
    private val clock: Clock,
    private val analytics: PetAnalytics,
    private val errorService: ErrorService
) : Contract.Presenter {

    /**
     * Cleared, not disposed, in viewDetached, so the same container can take new subscriptions if
     * the view attaches again.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Weak so that pending Rx callbacks do not keep the view alive; each call to the view goes
     * through get()?. and is dropped once it returns null.
     */
    private var viewWeakReference = WeakReference(view)

    override fun claimNow() {
        // A null price ends the claim silently; otherwise an affordable pet is bought and an
        // unaffordable one sends the user to the credits shop.
        getPetPrice()
            ?.let {
                if (canPurchasePet()) {
                    purchasePet(it)
                } else {
                    viewWeakReference.get()?.showCreditsMiniShop()
                }
            }
    }

    // Emits 1, 2, 3, ... once per second until the period has elapsed
    fun createCountdown(timeTo: Period): Observable<Long> =
        Observable.interval(1L, TimeUnit.SECONDS)
            .map { tick: Long -> tick + 1L }
            .take(timeTo.toPeriodFrom(clock.now()).asSeconds())

    fun loadPrice() {
        getPetPrice()?.let {
            viewWeakReference.get()?.showPrice(it)
        }
    }

    fun observeStatus() {
        // A failed status lookup is only reported to the error service, so no countdown starts.
        getStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .subscribeBy(
                onError = { errorService.notify(it) },
                onSuccess = { startCountdown(it.timeToUpdate) }
            ).addTo(compositeDisposable)
    }

    fun purchasePet(price: Price) {
        // Success hands control to the view and then records the credits spent; a failure goes to
        // both the view and the error service.
        purchasePetAction(price)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    viewWeakReference.get()?.purchaseFail(it)
                    errorService.notify(it)
                },
                onComplete = {
                    viewWeakReference.get()?.purchaseSuccess()
                    trackCreditsSpent(price.amount)
                }
            ).addTo(compositeDisposable)
    }

    /**
     * A null time starts no countdown. Example: with 10 seconds left, 10 is shown on subscribe,
     * then 9, 8 and so on each second. onTimeOut fires when the stream completes, and
     * createCountdown bounds the tick count with its own read of the clock.
     */
    fun startCountdown(time: Time?) {
        time?.let {
            Period(clock.now(), it).let { remainingTime ->
                val countdown = createCountdown(remainingTime)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { updateRemainingTime(remainingTime.asSeconds().toInt()) }
                    .doOnComplete { viewWeakReference.get()?.onTimeOut() }
                countdown.subscribeBy(
                    onNext = { tick: Long ->
                        updateRemainingTime(remainingTime.asSeconds().toInt() - tick.toInt())
                    }
                ).addTo(compositeDisposable)
            }
        }
    }

    fun trackCreditsSpent(amount: Int) =
        analytics.trackCreditsSpent(amount, "pet now")

    fun trackPopUpShown() =
        analytics.trackShowPetComingPopUp()

    fun updateRemainingTime(seconds: Int) {
        viewWeakReference.get()?.showRemainingTime(seconds)
    }

    override fun viewAttached() {
        loadPrice()
        observeStatus()
        trackPopUpShown()
    }

    override fun viewDetached() = compositeDisposable.clear()
}
