package com.drabenex.preguntados.minishop.v7.presentation.widget.countdown

import cu.a
import gt.b_2
import jt.a_2

internal class CountdownPresenter(private val view: CountdownView, private val countdown: Countdown) {

    private val subscriptions = a_2()

    fun onViewReady(remainingTime: Long?) {
        // A missing or non-positive time hides the widget and starts no countdown.
        if (remainingTime == null || !hasRemainingTime(remainingTime)) {
            view.hide()
            return
        }
        startCountdown(remainingTime)
    }

    fun onDestroy() {
        // Call this when the widget goes away so the countdown stops updating the view.
        subscriptions.d()
    }

    private fun startCountdown(remainingTime: Long) {
        countdown(remainingTime)
            .observeOn(b_2.e())
            .subscribe(
                {
                    displayRemaining(it)
                },
                {
                    // An error ends the widget the same way as completion, through close.
                    view.close()
                },
                { onFinish() })
            .a(subscriptions)
    }

    private fun onFinish() = view.close()

    private fun hasRemainingTime(remainingTime: Long): Boolean = remainingTime > 0

    private fun displayRemaining(it: Long) = view.showRemainingTime(it)

}
