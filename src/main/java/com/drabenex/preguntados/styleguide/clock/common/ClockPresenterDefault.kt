/*
 * Drives a ClockView countdown by one of two routes: an Rx stream of elapsed seconds mapped to
 * remaining seconds, or a coroutine Timer that ticks down once per second. Both routes push each
 * remaining value to the view and, at zero, call executeOnClockFinish. The view is held weakly, so
 * once it is collected the updates and finish call become no-ops. onViewDetached disposes the
 * subscription and cancels the timer job, whichever route was used.
 */
package com.drabenex.preguntados.styleguide.clock.common

import androidx.annotation.VisibleForTesting
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.period.Period
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

internal class ClockPresenterDefault(
    view: ClockView,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ClockPresenter {

    private var disposable: Disposable? = null
    private var timerJob: Job? = null
    private var viewWeakReference: WeakReference<ClockView> = WeakReference(view)

    override fun onViewAttached(remainingTimeInSeconds: Long, scope: CoroutineScope) {
        startClockCountdown(remainingTimeInSeconds, scope)
    }

    override fun onViewAttached(
        deadlineInSeconds: Long,
        timer: Observable<Long>
    ) {
        // Remaining is the deadline minus elapsed: with a deadline of 30, elapsed 10 shows 20, and
        // elapsed 30 shows 0, which finishes the clock and ends the subscription.
        disposable = timer
            .map { elapsedTime -> deadlineInSeconds - elapsedTime }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { remainingTime ->
                viewWeakReference.get()?.setTimeInSeconds(remainingTime)

                if (isFinished(remainingTime)) {
                    viewWeakReference.get()?.executeOnClockFinish()
                    disposable?.dispose()
                }
            }
    }

    @VisibleForTesting
    fun elapsedSeconds(startingTime: Time, endingTime: Time): Long =
        Period(startingTime, endingTime).asSeconds()

    @VisibleForTesting
    fun isFinished(remainingTime: Long): Boolean = remainingTime <= ZERO

    private fun startClockCountdown(
        startingSeconds: Long,
        scope: CoroutineScope
    ) {
        scope.launch {
            // Stops any countdown still running before starting a new one
            timerJob?.cancelAndJoin()
            val startingTime = Time.now()
            val endingTime = Time(startingTime.timeInMillis + startingSeconds * 1000)
            // When startingSeconds is zero or negative, no timer starts, so neither ticks nor the
            // finish callback reach the view.
            if (endingTime.isAfterNow()) {
                val elapsedSeconds = elapsedSeconds(startingTime, endingTime)
                timerJob = Timer(elapsedSeconds, dispatcher = dispatcher)
                    .onTick { tick ->
                        AndroidSchedulers.mainThread().scheduleDirect {
                            viewWeakReference.get()?.setTimeInSeconds(tick)
                        }
                    }
                    .onFinish {
                        viewWeakReference.get()?.setTimeInSeconds(ZERO.toLong())
                        viewWeakReference.get()?.executeOnClockFinish()
                    }.start(scope)
            }
        }
    }

    override fun onViewDetached() {
        disposable?.dispose()
        timerJob?.cancel()
    }

    companion object {
        private const val ZERO = 0
    }

}
