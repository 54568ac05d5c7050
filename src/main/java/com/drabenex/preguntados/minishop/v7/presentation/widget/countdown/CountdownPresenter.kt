/*
 * Connects a Countdown stream to a CountdownView. A null or non-positive time hides the view at
 * once; otherwise each emitted second is shown, and both completion and error end in view.close().
 * The subscription is held in one CompositeDisposable, which onDestroy disposes.
 */
package com.drabenex.preguntados.minishop.v7.presentation.widget.countdown

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class CountdownPresenter(private val view: CountdownView, private val countdown: Countdown) {

    private val subscriptions = CompositeDisposable()

    fun onViewReady(remainingTime: Long?) {
        if (remainingTime == null || !hasRemainingTime(remainingTime)) {
            view.hide()
            return
        }
        startCountdown(remainingTime)
    }

    fun onDestroy() {
        subscriptions.dispose()
    }

    private fun startCountdown(remainingTime: Long) {
        // Ticks come from the io scheduler, so observeOn moves every view call onto the Android
        // main thread.
        countdown(remainingTime)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    displayRemaining(it)
                },
                {
                    view.close()
                },
                { onFinish() })
            .addTo(subscriptions)
    }

    private fun onFinish() = view.close()

    private fun hasRemainingTime(remainingTime: Long): Boolean = remainingTime > 0

    private fun displayRemaining(it: Long) = view.showRemainingTime(it)

}
