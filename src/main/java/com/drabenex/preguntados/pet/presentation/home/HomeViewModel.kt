/*
 * Drives the pet home screen by loading a Status from getStatus, turning it into SingleLiveEvent
 * values the view observes, and running the feed, starve and leave actions, where feed and starve
 * reload status when they complete. Each load posts status, name, food, feed availability, score
 * and the help flag, then may start a one-second countdown to timeToUpdate that posts the
 * remaining time and finally timeUp. Feeding disables the feed button while it runs and re-enables
 * it directly only on failure. Most subscriptions go into compositeDisposable; the countdown is
 * held apart so a later load can replace it, and both are released in onCleared.
 */
package com.drabenex.preguntados.pet.presentation.home

import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.pet.core.action.Feed
import com.drabenex.preguntados.pet.core.action.Leave
import com.drabenex.preguntados.pet.core.action.Starve
import com.drabenex.preguntados.pet.core.action.status.GetStatus
import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import com.drabenex.preguntados.pet.core.clock.Clock
import com.drabenex.preguntados.pet.core.domain.Food
import com.drabenex.preguntados.pet.core.domain.PetEvents
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.domain.StatusType
import com.drabenex.preguntados.pet.infrastructure.error.ErrorService
import com.drabenex.preguntados.pet.presentation.status.StatusViewData
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.drabenex.preguntados.time.Time
import org.joda.time.Period
import java.util.concurrent.TimeUnit

class HomeViewModel(
    private val getStatus: GetStatus,
    private val feedAction: Feed,
    private val clock: Clock,
    private val events: PetEvents,
    private val starveAction: Starve,
    private val leaveAction: Leave,
    private val petAnalytics: PetAnalytics,
    private val errorService: ErrorService
) : ViewModel() {

    /**
     * Outputs for the view: status, name, score, backEnabled and bounceEnabled are written only
     * through postIfChanged, and enableFeed partly so, while food, timer, timeUp, showPetLeft and
     * showFeedHelp are posted on every call.
     */
    val status: SingleLiveEvent<StatusViewData> = SingleLiveEvent()
    val name: SingleLiveEvent<String> = SingleLiveEvent()
    val food: SingleLiveEvent<FoodViewData> = SingleLiveEvent()
    val enableFeed: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val score: SingleLiveEvent<Int> = SingleLiveEvent()
    val timer: SingleLiveEvent<TimerViewData> = SingleLiveEvent()
    val timeUp: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val backEnabled: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val bounceEnabled: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val showPetLeft: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val showFeedHelp: SingleLiveEvent<Boolean> = SingleLiveEvent()

    private val compositeDisposable = CompositeDisposable()
    /**
     * Kept out of compositeDisposable so startCountdown can dispose just the previous countdown
     * before starting another.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Status most recently applied, read by trackFeedAnalytics after a successful feed.
     */
    private var lastStatus: Status? = null

    data class TimerViewData(val status: StatusViewData, val period: Period)
    data class FoodViewData(val feedAmount: Int, val foodStock: Int)

    init {
        /**
         * Loads status as soon as the view model is built, before any caller asks.
         */
        updateStatus()
    }

    private fun Food.toFoodViewData() =
        FoodViewData(
            feedAmount,
            stock
        )

    // Emits once per second, counting from 1, until the target time is reached
    private fun countdown(startingDate: Time, dateToFinish: Time): Observable<Long> =
        Observable.interval(1, TimeUnit.SECONDS)
            .map(Incrementer)
            .take(remainingSecondsBetween(startingDate, dateToFinish))

    /**
     * Errors go to errorService; only a completed leave posts showPetLeft.
     */
    fun leavePet() {
        leaveAction()
            .onDefaultSchedulers()
            .subscribeBy(
                onError = { errorService.notify(it) },
                onComplete = { showPetLeft.postValue(true) }
            )
            .addTo(compositeDisposable)
    }

    fun feed() {
        // Undoes highlightFeedButton, restoring back and stopping the bounce, before the feed
        // request starts.
        resetButtons()
        doFeed()
    }

    /**
     * Also runs after each completed feed or starve. The status is applied before
     * starveIfStarting, so the view shows it even when a starve and a second reload follow.
     */
    fun updateStatus() {
        getStatus()
            .onDefaultSchedulers()
            .logOnError()
            .subscribeBy(
                onError = { errorService.notify(it) },
                onSuccess = { status ->
                    applyStatus(status)
                    starveIfStarting(status)
                }
            )
            .addTo(compositeDisposable)
    }

    private fun resetButtons() {
        postIfChanged(backEnabled, true)
        postIfChanged(bounceEnabled, false)
    }

    /**
     * Posts only when data is not equal to the value the event holds; for example, a reload with
     * the same daysAdopted of 3 posts nothing to score.
     */
    private fun <T> postIfChanged(event: SingleLiveEvent<T>, data: T) {
        if (event.value != data) {
            event.postValue(data)
        }
    }

    /**
     * Highlights the feed button only for the first feed and only when the food is enough to feed.
     */
    private fun handleFirstPetFeed(status: Status) {
        if (events.isFirstPetFeed()) {
            if (status.food.isEnoughToFeed()) highlightFeedButton()
        }
    }

    /**
     * Example: with timeToUpdate 90 seconds ahead, any earlier countdown is disposed, the timer is
     * posted at subscription and on each tick, and timeUp follows completion; with timeToUpdate
     * now or past, timeUp is posted at once and no timer is posted.
     */
    private fun startCountdown(statusViewData: StatusViewData, timeToUpdate: Time) {
        when {
            timeToUpdate.isInFuture() -> {
                countdownDisposable?.dispose()
                countdownDisposable = countdown(clock.now(), timeToUpdate)
                    .onDefaultSchedulers()
                    .doOnSubscribe { updateTimer(statusViewData, timeToUpdate) }
                    .doOnComplete { notifyTimeUp() }
                    .subscribeBy(
                        onNext = { updateTimer(statusViewData, timeToUpdate) }
                    )
            }
            else -> notifyTimeUp()
        }
    }

    /**
     * isBefore is strict, so a time equal to now is not in the future.
     */
    private fun Time.isInFuture() = clock.now().isBefore(this)

    private fun StatusType.toStatusViewData() =
        when (this) {
            StatusType.HAPPY -> StatusViewData.HAPPY
            StatusType.HUNGRY -> StatusViewData.HUNGRY
            StatusType.STARVING -> StatusViewData.STARVING
            StatusType.GONE -> StatusViewData.GONE
            StatusType.COMING -> StatusViewData.COMING
            StatusType.ARRIVED -> StatusViewData.ARRIVED
        }

    /**
     * doOnSubscribe disables the button before the action runs, so repeated taps cannot start a
     * second feed while one is pending.
     */
    private fun doFeed() {
        feedAction()
            .onDefaultSchedulers()
            .doOnSubscribe { enableFeed.postValue(false) }
            .subscribeBy(
                onError = {
                    enableFeed.postValue(true)
                    errorService.notify(it)
                },
                onComplete = {
                    updateStatus()
                    trackFeedAnalytics()
                    clearFirstPetFeed()
                }
            )
            .addTo(compositeDisposable)
    }

    private fun updateTimer(statusViewData: StatusViewData, time: Time) {
        // For example, 90,000 ms left gives a Period of 1 minute 30 seconds.
        val remaining = Period(clock.now().timeInMillis, time.timeInMillis)
        timer.postValue(TimerViewData(statusViewData, remaining))
    }

    private fun doStarve() {
        starveAction()
            .onDefaultSchedulers()
            .logOnError()
            .subscribeBy(
                onError = { errorService.notify(it) },
                onComplete = { updateStatus() }
            )
            .addTo(compositeDisposable)
    }

    private fun starveIfStarting(status: Status) {
        // Starving is triggered only at the starting point; the reload it causes applies the new
        // state.
        if (status.isStartingToStarve()) {
            doStarve()
        }
    }

    private fun highlightFeedButton() {
        postIfChanged(backEnabled, false)
        postIfChanged(bounceEnabled, true)
    }

    private fun Status.needsAttention(): Boolean {
        // True for HUNGRY, STARVING, COMING and ARRIVED.
        return statusType != StatusType.HAPPY && statusType != StatusType.GONE
    }

    private fun notifyTimeUp() {
        timeUp.postValue(true)
    }

    private fun applyStatus(status: Status) {
        lastStatus = status
        val statusViewData = status.statusType.toStatusViewData()

        // Example: a HAPPY pet with too little food shows feed help; a HUNGRY pet with enough food
        // does not.
        if ((status.needsToBeFeed() || status.isHappy()) && !status.food.isEnoughToFeed()) {
            showFeedHelp.postValue(true)
        } else {
            showFeedHelp.postValue(false)
        }
        postIfChanged(this.status, statusViewData)
        status.name?.let { postIfChanged(this.name, it) }
        food.postValue(status.food.toFoodViewData())
        // Feeding is offered only when food suffices and the pet is neither HAPPY nor GONE.
        postIfChanged(enableFeed, status.food.isEnoughToFeed() && status.needsAttention())
        postIfChanged(score, status.daysAdopted)
        handleFirstPetFeed(status)
        // With no timeToUpdate, nothing is disposed, so a countdown already running keeps going.
        status.timeToUpdate?.let { startCountdown(statusViewData, it) }
    }

    private fun clearFirstPetFeed() {
        // Writes the flag only when it is still set.
        if (events.isFirstPetFeed()) {
            events.saveFirstPetFeed(false)
        }
    }

    /**
     * This reads the feed amount last posted and the status last loaded, and skips tracking when
     * either one has not been set.
     */
    private fun trackFeedAnalytics() {
        val amount = food.value?.feedAmount
        val source = lastStatus
        if ((amount != null) && (source != null)) {
            // doFeed calls this before clearFirstPetFeed, so the flag passed here is still the
            // value it had for this feed.
            petAnalytics.trackFeed(source, amount, events.isFirstPetFeed())
        }
    }

    fun clickInfo() {
        petAnalytics.trackClickInfo()
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        // The countdown is disposed separately because it was never added to compositeDisposable.
        countdownDisposable?.let { it.dispose() }
    }

    /**
     * Shifts the zero-based ticks of Observable.interval up by one: tick 0 becomes 1 and tick 4
     * becomes 5.
     */
    private object Incrementer : Function<Long, Long> {
        override fun apply(t: Long) = t.inc()
    }
}
