/*
 * Decides how long the analyzing popup stays open and counts it down. On attach it reads the game
 * config's server clock, falling back to device time when the config is empty or fails. It
 * measures the seconds from that clock to the stats timeout instant, clamps the result to 0..7 and
 * passes it to the view. A CountDown then pushes each remaining second to the view and closes it
 * on completion. Every subscription goes into one CompositeDisposable, which is disposed on
 * detach.
 */
package com.drabenex.preguntados.survivalarena.presentation.analyzingresults

import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.survivalarena.core.action.player.GetGameConfig
import com.drabenex.preguntados.survivalarena.core.domain.Clock
import com.drabenex.preguntados.survivalarena.core.domain.GameConfig
import com.drabenex.preguntados.survivalarena.core.service.StatsTimeoutService
import com.drabenex.preguntados.survivalarena.infrastructure.tracking.SurvivalArenaGameAnalytics
import com.drabenex.preguntados.survivalarena.presentation.game.question.CountDown
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.period.Period
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import java.lang.ref.WeakReference

class AnalyzingResultsPresenter(
    private val view: AnalyzingResults.View,
    private val getGameConfig: GetGameConfig,
    private val statsTimeoutService: StatsTimeoutService,
    private val analytics: SurvivalArenaGameAnalytics,
    private val countDown: CountDown = CountDown()
) : AnalyzingResults.Presenter {

    private var countdownDisposable: Disposable? = null
    private val viewWeakReference = WeakReference(view)
    private val compositeDisposable = CompositeDisposable()

    private companion object {
        // Upper bound, in seconds, for the popup's timeout.
        const val TIMEOUT_DURATION_DEFAULT = 7L
    }

    override fun viewAttached() {
        subscribeToServerClock()
        analytics.trackShowWaitingSurvivors()
    }

    override fun viewDetached() {
        compositeDisposable.dispose()
    }

    private fun subscribeToServerClock() {
        getGameConfig()
            .map(ServerClockMapper)
            .defaultIfEmpty(createDefaultClock())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .onErrorReturnItem(createDefaultClock())
            .subscribeBy(onSuccess = ::showTimeoutPopup)
            .addTo(compositeDisposable)
    }

    private fun showTimeoutPopup(clock: Clock) {
        val timeout = clock.secondsUntil(Time(statsTimeoutService.timeInMillis())).toInt()
        view.timeoutPopup(timeout)
        startCountDown(timeout)
    }

    fun startCountDown(timeout: Int) {
        // The countdown starts one above the timeout, and each emitted value is shown minus one,
        // floored at 0: with timeout 7 it starts at 8, and an emitted 8 shows 7.
        countDown.init(timeout.toCountDownStart())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .subscribeBy(onComplete = { dismissView() },
                onNext = { showRemainingSeconds(it.toRemainingSeconds()) })
            .addTo(compositeDisposable)
    }

    // Fallback clock used when the game config cannot be fetched
    private fun createDefaultClock(): Clock = object : Clock {
        override fun now(): Time = Time.now()
    }

    /**
     * Goes through the weak reference, so nothing happens once the view has been collected.
     */
    private fun showRemainingSeconds(it: Int) {
        viewWeakReference.get()?.updateTimeoutInSecs(it)
    }

    private fun dismissView() {
        countdownDisposable?.takeIf { !it.isDisposed }?.dispose()
        countdownDisposable = null
        viewWeakReference.get()?.close()
    }

    private object ServerClockMapper : Function<GameConfig, Clock> {
        override fun apply(it: GameConfig) = it.serverClock

    }

    private fun Long.toRemainingSeconds() = (this - 1).toInt().coerceAtLeast(0)

    private fun Int.toCountDownStart() = (this + 1).toLong()

    /**
     * A timeout instant 12 s after the clock's now gives 12, which is clamped to 7; a negative
     * result is clamped to 0.
     */
    private fun Clock.secondsUntil(time: Time): Long =
        Period(now(), time).asDuration().asSeconds()
            .coerceAtMost(TIMEOUT_DURATION_DEFAULT)
            .coerceAtLeast(0)
}
