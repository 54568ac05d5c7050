/*
 * Drives the play and renew controls for the attempts feature. It loads the player's attempts
 * once, turns them into LiveData posts for the view, and counts down to the next reset when
 * attempts are not full. Actions, the clock and the event bus are injected. Every Rx subscription
 * is observed on the main thread and added to one CompositeDisposable. onCleared disposes that
 * container, and a successful renewal clears it before subscribing to play-button events again.
 */
package com.drabenex.preguntados.attempts.presentation.button

import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.attempts.AttemptsEvent
import com.drabenex.preguntados.attempts.RxAttemptsErrors
import com.drabenex.preguntados.attempts.RxAttemptsEvents
import com.drabenex.preguntados.attempts.core.action.FindAttempts
import com.drabenex.preguntados.attempts.core.action.FindResetTime
import com.drabenex.preguntados.attempts.core.action.RenewAttempts
import com.drabenex.preguntados.attempts.core.clock.Clock
import com.drabenex.preguntados.attempts.core.domain.Attempts
import com.drabenex.preguntados.attempts.core.domain.RenewalType
import com.drabenex.preguntados.attempts.core.domain.error.AttemptsNotFoundException
import com.drabenex.preguntados.attempts.core.domain.error.NotEnoughCreditsException
import com.drabenex.preguntados.attempts.core.tracking.Analytics
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.period.Period
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AttemptsViewModel(
    private val attemptsEvents: RxAttemptsEvents,
    private val clock: Clock,
    private val findAttemptsAction: FindAttempts,
    private val renewAttemptsAction: RenewAttempts,
    private val findResetTime: FindResetTime,
    private val popUpConfiguration: PopUpConfiguration,
    private val attemptsErrors: RxAttemptsErrors,
    private val analytics: Analytics
) : ViewModel() {

    /**
     * Set only by a successful loadAttempts; until then playNow reports AttemptsNotFoundException
     * instead of acting.
     */
    private var attempts: Attempts? = null

    val availableAttempts: SingleLiveEvent<Int> = SingleLiveEvent()
    val noAttempts: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val timer: SingleLiveEvent<Period> = SingleLiveEvent()
    /**
     * Private so only onTimeUp sets it; onResumedView reads it to repeat the update event after
     * the view comes back.
     */
    private val attemptsTimeUp: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val playButtonVisible: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val playButtonEnabled: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val renewButtonVisible: SingleLiveEvent<AvailableAttemptsViewData> = SingleLiveEvent()
    val shopPopUp: SingleLiveEvent<Boolean> = SingleLiveEvent()

    private val compositeDisposable = CompositeDisposable()

    /**
     * Both calls subscribe at construction, so results and play-button events reach the view
     * without it calling anything first.
     */
    init {
        loadAttempts()
        observeEvents()
    }

    private fun observeEvents() {
        // Only ENABLE_PLAY_BUTTON and DISABLE_PLAY_BUTTON pass the filter, posting true and false
        // to playButtonEnabled respectively; every other event is dropped.
        attemptsEvents
            .observe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(this::isPlayButtonEvent)
            .logOnError()
            .subscribeBy(onError = { attemptsErrors.notify(it) },
                onNext = { playButtonEnabled.postValue(it == AttemptsEvent.ENABLE_PLAY_BUTTON) })
            .addTo(compositeDisposable)
    }

    fun isPlayButtonEvent(attemptEvents: AttemptsEvent): Boolean {
        return attemptEvents == AttemptsEvent.DISABLE_PLAY_BUTTON || attemptEvents == AttemptsEvent.ENABLE_PLAY_BUTTON
    }

    fun loadAttempts() {
        findAttemptsAction()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .subscribeBy(onError = { attemptsErrors.notify(it) },
                onSuccess = {
                    attempts = it
                    showAttempts(it)
                })
            .addTo(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * With attempts left, the count and the play button are shown. With none, an active pop-up
     * configuration still shows the play button, so playNow can open the shop pop-up; otherwise
     * the renew option with total and price is shown. A countdown is scheduled only when attempts
     * are not full, and findResetTime must then return a value, since its result is unwrapped with
     * !!.
     */
    fun showAttempts(attempts: Attempts) {
        if (attempts.hasAvailable()) {
            showAvailableAttempts(attempts.available)
        } else {
            noAttempts.postValue(true)
            if (popUpConfiguration.isActive()) {
                playButtonVisible.postValue(true)
            } else {
                showRenewAttemptsOption(attempts)
            }
        }
        if (!attempts.isFull()) {
            scheduleReset(findResetTime()!!.time)
        }
    }


    /**
     * With attempts left, the button is disabled before the click event is sent, carrying the
     * count as the attempts_left string, e.g. 3 becomes "3".
     */
    fun playNow() {
        if (attempts == null) {
            attemptsErrors.notify(AttemptsNotFoundException())
            return
        }

        if (attempts!!.hasAvailable()) {
            playButtonEnabled.postValue(false)
            attemptsEvents.notify(AttemptsEvent.PLAY_NOW_CLICKED, mapOf("attempts_left" to attempts!!.available.toString()))
            analytics.trackClickPlay(attempts!!.available)
        } else {
            showCreditsShopPopUp()
        }
    }

    private fun showCreditsShopPopUp() {
        shopPopUp.postValue(true)
    }

    private fun showRenewAttemptsOption(attempts: Attempts) {
        showCreditsBar()
        renewButtonVisible.postValue(attempts.toViewData())
    }

    private fun showAvailableAttempts(availableAttempts: Int) {
        this.availableAttempts.postValue(availableAttempts)
        playButtonVisible.postValue(true)
    }

    /**
     * A reset time already reached or passed skips the countdown and reports time-up straight
     * away.
     */
    private fun scheduleReset(resetTime: Time) {
        if (isBeforeNow(resetTime))
            scheduleTimer(resetTime)
        else
            onTimeUp()
    }

    private fun isBeforeNow(time: Time) = clock.now().isBefore(time)

    /**
     * doOnSubscribe posts the starting period at once, and each tick recomputes it from the clock
     * rather than decrementing a counter. If the period measures 90 seconds, 90 ticks pass before
     * completion triggers onTimeUp.
     */
    private fun scheduleTimer(time: Time) {
        val period = Period(clock.now(), time)
        countdownTicks(period)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { updateTimer(time) }
            .doOnComplete { onTimeUp() }
            .subscribeBy(onNext = { updateTimer(time) })
            .addTo(compositeDisposable)
    }

    fun updateTimer(time: Time) {
        val period = Period(clock.now(), time)
        timer.postValue(period)
    }

    /**
     * Sets the flag that onResumedView checks and tells listeners the attempts changed.
     */
    fun onTimeUp() {
        attemptsTimeUp.postValue(true)
        attemptsEvents.notify(AttemptsEvent.ATTEMPTS_HAS_BEEN_UPDATED)
    }

    fun renewAttempts() {
        // Completion clears every subscription here, including any running countdown, then
        // subscribes the event observer again. The container stays usable for later additions.
        renewAttemptsAction(RenewalType.CURRENCY)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .subscribeBy(onError = {
                if (it is NotEnoughCreditsException) {
                    // Lack of credits opens the mini shop instead of being reported as an error.
                    showCreditsShop()
                } else {
                    attemptsErrors.notify(it)
                }
            }, onComplete = {
                attemptsEvents.notify(AttemptsEvent.ATTEMPTS_HAS_BEEN_UPDATED)
                compositeDisposable.clear()
                observeEvents()
            })
            .addTo(compositeDisposable)
    }

    private fun showCreditsShop() {
        attemptsEvents.notify(AttemptsEvent.MUST_OPEN_CREDITS_MINI_SHOP)
    }

    private fun showCreditsBar() {
        attemptsEvents.notify(AttemptsEvent.MUST_SHOW_CREDITS_BAR)
    }

    fun attemptsRenewed() {
        attemptsEvents.notify(AttemptsEvent.ATTEMPTS_HAS_BEEN_UPDATED)
    }

    // Emits one tick per second until the remaining seconds of the period have passed.
    private fun countdownTicks(period: Period) =
        Observable.interval(1L, TimeUnit.SECONDS)
            .map(Increment)
            .take(period.toPeriodFrom(clock.now()).asSeconds())

    /**
     * Shifts the zero-based interval counter so the ticks read 1, 2, 3 and so on.
     */
    private object Increment : Function<Long, Long> {
        override fun apply(t: Long): Long = t + 1
    }

    /**
     * price is unwrapped with !!, so the attempts passed in must carry a price;
     * showRenewAttemptsOption is the caller here.
     */
    fun Attempts.toViewData(): AvailableAttemptsViewData = AvailableAttemptsViewData(total, price!!)

    /**
     * Sends the update event on resume only after onTimeUp has set the flag; before that the check
     * fails and nothing is sent.
     */
    fun onResumedView() {
        if (attemptsTimeUp.value == true) {
            attemptsEvents.notify(AttemptsEvent.ATTEMPTS_HAS_BEEN_UPDATED)
        }
    }

    /**
     * Decides whether an empty attempts state keeps the play button, which leads to the shop
     * pop-up, instead of showing the renew option.
     */
    interface PopUpConfiguration {
        fun isActive(): Boolean
    }

}
