/*
 * Runs a countdown and listens for the start of a round on the match event bus. Each tick of the
 * countdown is published as the remaining seconds. A started round fires the startMatch event. The
 * countdown starts in init, together with the bus subscription. Both Rx streams are subscribed on
 * the io scheduler and delivered on the main thread. Every subscription is kept in one
 * CompositeDisposable, which onCleared disposes.
 */
package com.drabenex.preguntados.elrerio.match.presentation.countdown.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.elrerio.common.presentation.countdown.Countdown
import com.drabenex.preguntados.elrerio.common.presentation.countdown.CountdownData
import com.drabenex.preguntados.elrerio.common.presentation.countdown.CountdownTimer
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus
import com.drabenex.preguntados.elrerio.match.core.event.RoundStarted
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

internal class CountdownViewModel(
    countdown: Countdown,
    private val matchEventBus: MatchEventBus
) : ViewModel() {

    private val mutableSecondsLeft = MutableLiveData<Int>()
    val secondsLeft: LiveData<Int> = mutableSecondsLeft

    private val mutableStartMatch = SingleLiveEvent<Unit>()
    val startMatch: LiveData<Unit> = mutableStartMatch

    private val countdownTimer = CountdownTimer()

    private val subscriptions = CompositeDisposable()

    init {
        startCountdown(countdown)
        observeRoundStarted()
    }

    private fun observeRoundStarted() {
        // The round-started stream is subscribed once per ViewModel. Every RoundStarted it
        // delivers fires startMatch again.
        val roundStartedSubscription = matchEventBus.observeRoundStarted()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onRoundStarted)

        subscriptions.add(roundStartedSubscription)
    }

    private fun startCountdown(countdown: Countdown) {

        val secondsLeftSubscription = countdownTimer
            .secondsLeft
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onSecondsLeftChanged(it) }

        // The timer's subscription is added to the composite before start is called, so onCleared
        // also covers it.
        subscriptions.add(secondsLeftSubscription)

        countdownTimer.start(countdown)
    }

    private fun onRoundStarted(roundStarted: RoundStarted) {
        mutableStartMatch.value = Unit
    }

    private fun onSecondsLeftChanged(countdownData: CountdownData) {
        mutableSecondsLeft.value = countdownData.secondsLeft
    }

    /**
     * dispose, not clear, is used because a cleared ViewModel never subscribes again, and a
     * disposed composite disposes anything added later.
     */
    public override fun onCleared() {
        subscriptions.dispose()
    }
}
