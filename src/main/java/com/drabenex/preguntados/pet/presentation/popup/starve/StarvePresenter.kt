/*
 * Runs the starving popup's countdown. Attaching loads the pet status, and its next-update time
 * becomes a one-second ticking stream that pushes remaining seconds to the view and signals
 * timeout when it ends. Both the status load and the countdown live in one disposable container
 * cleared on detach, so a re-attach starts over from a fresh status.
 */
package com.drabenex.preguntados.pet.presentation.popup.starve

import com.drabenex.preguntados.pet.core.action.status.GetStatus
import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import com.drabenex.preguntados.pet.core.clock.Clock
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.infrastructure.error.ErrorService
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.period.Period
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class StarvePresenter(
    view: Contract.View,
    private val clock: Clock,
    private val getStatus: GetStatus,
    private val petAnalytics: PetAnalytics,
    private val errorService: ErrorService
) : Contract.Presenter {

    private var viewWeakReference: WeakReference<Contract.View> = WeakReference(view)
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun viewAttached() {
        loadStatus()
    }

    fun trackPetClosePopupStarving() {
        petAnalytics.trackPetClosePopupStarving()
    }

    private fun loadStatus() {
        // A failed load is only reported; no countdown or timeout follows.
        getStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { reportError(it) },
                onSuccess = { onStatusLoaded(it) }
            ).addTo(compositeDisposable)
    }

    override fun viewDetached() {
        compositeDisposable.clear()
    }

    private fun reportError(error: Throwable) {
        errorService.notify(error)
    }

    private fun onStatusLoaded(status: Status) {
        startCountdown(status.timeToUpdate)
    }

    fun startCountdown(time: Time?) {
        // No next-update time means no countdown and no timeout.
        if (time == null) {
            return
        }

        // Measured once; every tick is derived from this period rather than by re-reading the
        // clock.
        val remainingTime = Period(clock.now(), time)

        // The starting value is shown on subscription, before the first tick; completion after the
        // last tick triggers the timeout.
        createCountdown(remainingTime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { updateRemainingTime(remainingTime.asSeconds().toInt()) }
            .doOnComplete { notifyTimeOut() }
            .subscribeBy(
                onNext = { onTick(remainingTime, it) }
            ).addTo(compositeDisposable)
    }

    private fun createCountdown(period: Period): Observable<Long> {
        // interval emits 0, 1, 2… each second; the map turns them into elapsed seconds 1, 2, 3…,
        // and take caps how many ticks run.
        return Observable.interval(1, TimeUnit.SECONDS)
            .map(increment())
            .take(period.toPeriodFrom(clock.now()).asSeconds())
    }

    private fun onTick(period: Period, elapsed: Long) {
        // Example: a 90-second period shows 90 at start, then 89 after elapsed 1, then 88 after
        // elapsed 2.
        val seconds = period.asSeconds().toInt() - elapsed.toInt()
        updateRemainingTime(seconds)
    }

    private fun increment(): Function<Long, Long> =
        LongIncrementer

    fun updateRemainingTime(remainingSeconds: Int) {
        viewWeakReference.get()?.showRemainingTime(remainingSeconds)
    }

    private fun notifyTimeOut() {
        viewWeakReference.get()?.onTimeOut()
    }

    object LongIncrementer : Function<Long, Long> {
        override fun apply(t: Long): Long {
            return t + 1
        }
    }

}
