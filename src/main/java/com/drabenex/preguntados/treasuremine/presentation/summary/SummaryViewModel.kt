/*
 * Drives the summary screen by loading a Summary on an io thread and handling the result on the
 * main thread. It publishes score, ladder sections, reward count, pending milestone, remaining
 * time, an error flag and a notification flag as LiveData. The init block subscribes to the
 * countdown and to milestone-collected events before any load happens. onSummaryVisible does a
 * full load that restarts the countdown, while a collected milestone triggers a reload that leaves
 * the countdown running. All subscriptions share one CompositeDisposable, and onCleared disposes
 * it after stopping the timer.
 */
package com.drabenex.preguntados.treasuremine.presentation.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.treasuremine.core.action.GetSummary
import com.drabenex.preguntados.treasuremine.core.domain.model.LadderRewardCount
import com.drabenex.preguntados.treasuremine.core.domain.model.Milestone
import com.drabenex.preguntados.treasuremine.core.domain.model.Summary
import com.drabenex.preguntados.treasuremine.core.service.MilestoneCollectedNotifier
import com.drabenex.preguntados.treasuremine.presentation.countdown.CountdownTimer
import com.drabenex.preguntados.treasuremine.presentation.countdown.TimeInterval
import com.drabenex.preguntados.treasuremine.presentation.notification.AvailableFeatureChangedService
import com.drabenex.preguntados.treasuremine.presentation.progress.LadderSection
import com.drabenex.preguntados.treasuremine.presentation.progress.ProgressViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class SummaryViewModel(
    private val getSummary: GetSummary,
    private val countdownTimer: CountdownTimer,
    private val notificationService: AvailableFeatureChangedService,
    private val milestoneCollectedNotifier: MilestoneCollectedNotifier
) : ViewModel() {

    /**
     * Last successfully loaded summary: null until the first success, and a failure leaves the
     * previous one in place.
     */
    private var summary: Summary? = null

    private val mutableProgressUpdate = MutableLiveData<ProgressUpdate>()
    val progressUpdate: LiveData<ProgressUpdate> = mutableProgressUpdate

    private val mutableRewardCount = MutableLiveData<LadderRewardCount>()
    val rewardCount: LiveData<LadderRewardCount> = mutableRewardCount

    private val mutableRemainingLadderTime = MutableLiveData<TimeInterval>()
    val remainingLadderTime: LiveData<TimeInterval> = mutableRemainingLadderTime

    /**
     * Set from findLastPendingToCollectMilestone on every successful load or reload.
     */
    private val mutablePendingCollectMilestone = MutableLiveData<Milestone?>()
    val pendingToCollectMilestone = mutablePendingCollectMilestone

    /**
     * A later successful load or reload sets the flag back to false.
     */
    private val mutableIsASummaryError = MutableLiveData(false)
    val isASummaryError: LiveData<Boolean> = mutableIsASummaryError

    private val mutableHasNotification = MutableLiveData(false)
    val hasNotification: LiveData<Boolean> = mutableHasNotification

    /**
     * Holds the timer stream, the milestone listener and each load request, so disposing it
     * cancels all of them together.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Runs once per instance, so these two streams are not subscribed again each time the screen
     * becomes visible.
     */
    init {
        observeRemainingTime()
        observeMilestoneCollected()
    }

    fun onSummaryVisible() {
        loadSummary()
        updateHasNotification()
    }

    /**
     * Asks the service synchronously on the caller's thread, so it must be called from the main
     * thread to set the LiveData value.
     */
    fun updateHasNotification() {
        mutableHasNotification.value = notificationService.hasNotification()
    }

    /**
     * observeOn the main thread is needed because LiveData.value may only be set there.
     */
    fun observeRemainingTime() {
        countdownTimer.timeLeft
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { mutableRemainingLadderTime.value = it }
            .addTo(subscriptions)
    }

    fun observeMilestoneCollected() {
        // No scheduler is applied here, so the listener runs on whatever thread the notifier emits
        // on, and reloadSummary then moves its own work to io and main.
        milestoneCollectedNotifier.observeMilestoneCollected()
                .subscribe(object : Consumer<Milestone> {
                    override fun accept(summaryRequest: Milestone) {
                        onMilestoneCollected()
                    }
                })
            .addTo(subscriptions)
    }

    private fun onMilestoneCollected() {
        reloadSummary()
    }

    // Reloads the summary without restarting the ladder countdown
    fun reloadSummary() {
        // A failed reload goes to onSummaryLoadFailed and sets the error flag.
        getSummary().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { onSummaryLoadFailed(it) }, onSuccess = { onSummaryReloaded(it) })
            .addTo(subscriptions)
    }

    /**
     * Every call starts an independent request, so overlapping calls each apply their results in
     * the order they complete.
     */
    fun loadSummary() {
        getSummary().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { onSummaryLoadFailed(it) }, onSuccess = { onSummaryLoaded(it) })
            .addTo(subscriptions)
    }

    /**
     * The throwable is not inspected: every failure sets the same flag and leaves previously
     * published values untouched.
     */
    private fun onSummaryLoadFailed(throwable: Throwable) {
        showSummaryError()
    }

    private fun onSummaryLoaded(summary: Summary) {
        this.summary = summary
        mutableIsASummaryError.value = false
        // The timer restarts from the loaded value, e.g. 3600 seconds left means the countdown
        // starts again from one hour on every full load.
        startLadderCountdown(summary.ladder.remainingTimeInSeconds)
        updateLadderProgress(summary)
        updatePendingMilestone(summary)
    }

    private fun startLadderCountdown(remainingTimeInSeconds: Long) {
        countdownTimer.start(remainingTimeInSeconds)
    }

    /**
     * Same steps as onSummaryLoaded except startLadderCountdown, so the running countdown keeps
     * its current value.
     */
    private fun onSummaryReloaded(summary: Summary) {
        this.summary = summary
        mutableIsASummaryError.value = false

        updateLadderProgress(summary)
        updatePendingMilestone(summary)
    }

    fun updatePendingMilestone(summary: Summary) {
        mutablePendingCollectMilestone.value = summary.findLastPendingToCollectMilestone()
    }

    fun showSummaryError() {
        mutableIsASummaryError.value = true
    }

    /**
     * Returns null before the first successful load.
     */
    fun getPlayerScore(): Int? {
        return summary?.progress?.score
    }

    fun updateLadderProgress(summary: Summary) {
        // The second ProgressUpdate argument is read before the new value is assigned, so the
        // first update after creation carries false and later ones carry true.
        mutableProgressUpdate.value = ProgressUpdate(
            ProgressViewModel(
                summary.progress.score.toString(),
                summary.ladder.milestones.map {
                    // Each milestone becomes one chest section; for example, a target score of 500
                    // gives the label "500".
                    LadderSection.createWithChest(
                        it.id,
                        it.targetScore.toString(),
                        it.toChestType()
                    )
                },
                summary.progress.score,
                summary.ladder.milestones.map { it.targetScore }
            ),
            // true when a previous progress update already exists
            progressUpdate.value != null
        )
        mutableRewardCount.value = summary.getRewardCount()
    }

    /**
     * Once the subscriptions are disposed, requests still in flight no longer update any LiveData.
     */
    override fun onCleared() {
        countdownTimer.stop()
        subscriptions.dispose()
    }
}
