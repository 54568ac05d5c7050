/*
 * Attaches one RankingLifecycleCallbackViewModel to each AppCompatActivity that is not excluded
 * and turns its events into dialogs or a collect-and-join run. onActivityCreated only registers
 * observers. The flag isRankingLifecycleConnectEnabled decides whether the event stream connects
 * on start and disconnects on stop, or connects on resume and disconnects on pause. When it is
 * null, the stream never connects. The two dialog fields are shared across activities, so each new
 * event replaces the previous dialog of its kind.
 */
package com.drabenex.preguntados.ranking.v4.presentation.dialog

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.drabenex.errortracker.ErrorTracker
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.ranking.R
import com.drabenex.preguntados.ranking.RankingModuleV4
import com.drabenex.preguntados.ranking.v4.core.action.FindRankingStatus
import com.drabenex.preguntados.ranking.v4.core.action.HeadlessCollectAndJoin
import com.drabenex.preguntados.ranking.v4.core.domain.event.CappedEvent
import com.drabenex.preguntados.ranking.v4.core.tracking.RankingAnalytics
import com.drabenex.preguntados.ranking.v4.presentation.dialog.cap.RankingPointsCapDialog
import com.drabenex.preguntados.ranking.v4.presentation.dialog.points.RankingPoints
import com.drabenex.preguntados.ranking.v4.presentation.dialog.points.RankingPointsDialog
import com.drabenex.preguntados.ranking.v4.presentation.dialog.points.RankingPointsViewModelFactory

import io.reactivex.rxjava3.kotlin.addTo

import io.reactivex.rxjava3.core.Completable

import io.reactivex.rxjava3.disposables.CompositeDisposable

import kotlin.reflect.KClass

class RankingActivityLifecycleCallback(
    private val analytics: RankingAnalytics,
    private val activities: List<KClass<out Activity>>,
    private val headlessCollectAndJoin: HeadlessCollectAndJoin,
    private val findRanking: FindRankingStatus
) : Application.ActivityLifecycleCallbacks {

    /**
     * Holds collect-and-join subscriptions for every activity; it is cleared when any activity is
     * destroyed, which also cancels work started from another activity.
     */
    private val disposableBag = CompositeDisposable()

    /**
     * Kept only so that the next event of the same kind can dismiss this dialog before showing a
     * new one.
     */
    private var rankingPointsDialog: RankingPointsDialog? = null
    private var rankingPointsCapDialog: RankingPointsCapDialog? = null

    fun connectLifecycle(activity: Activity) {
        if (isExcluded(activity)) return
        if (activity is AppCompatActivity) {
            obtainViewModel(activity)?.connect()
        }
    }

    /**
     * Does not call obtainViewModel for non-AppCompat activities, but still drops both dialog
     * references.
     */
    fun disconnectLifecycle(activity: Activity) {
        if (isExcluded(activity)) return
        if (activity is AppCompatActivity) {
            obtainViewModel(activity)?.disconnect()
        }
        // The references are dropped without dismissing, so a dialog already on screen stays open.
        rankingPointsDialog = null
        rankingPointsCapDialog = null
    }

    fun collectAndJoinRanking() {
        // findRanking runs only after the headless collect-and-join completes, and its value is
        // discarded. Both handlers are empty, so any error ends the chain silently.
        headlessCollectAndJoin().concatWith(findRanking().flatMapCompletable { Completable.complete() }).subscribe({}, {}).addTo(disposableBag)
    }

    // Activities in the list never get ranking events
    fun isExcluded(activity: Activity): Boolean {
        // Compares exact runtime classes, so a subclass of a listed activity is not excluded.
        return activities.contains(activity::class)
    }

    fun observeEvents(
        activity: AppCompatActivity,
        viewModel: RankingLifecycleCallbackViewModel
    ) {
        // The `!!` calls assume that these events never deliver null. A season end shows nothing
        // and instead starts collect-and-join.
        activity.onChange(viewModel.newRankingPointsEvent) { showPointsDialog(activity, it!!) }
        activity.onChange(viewModel.seasonEndEvent) { collectAndJoinRanking() }
        activity.onChange(viewModel.cappedEvent) { showCapDialog(activity, it!!) }
    }

    /**
     * The fixed key makes every call for the same activity return the same instance, so connect
     * and disconnect reach the view model whose events onActivityCreated observed. Any failure is
     * reported twice and yields null, which makes callers skip the activity.
     */
    fun obtainViewModel(activity: AppCompatActivity): RankingLifecycleCallbackViewModel? {
        return try {
            ViewModelProvider(
                activity, RankingPointsViewModelFactory(
                    activity.applicationContext
                )
            ).get(
                VIEW_MODEL_TAG,
                RankingLifecycleCallbackViewModel::class.java
            )
        } catch (exception: Exception) {
            analytics.trackCallbackCrash(
                activity.javaClass.name,
                activity.javaClass.canonicalName,
                exception
            )
            ErrorTracker.track(exception)
            null
        }
    }

    /**
     * Observes and connects in one call; connect does nothing if this view model is already
     * subscribed.
     */
    fun listenToRankingEvents(activity: AppCompatActivity) {
        if (isExcluded(activity)) return
        obtainViewModel(activity)?.apply {
            observeEvents(activity, this)
            connect()
        }
    }

    fun showCapDialog(activity: Activity, event: CappedEvent) {
        rankingPointsCapDialog?.dismiss()
        rankingPointsCapDialog =
            RankingPointsCapDialog(activity, R.style.RankingDialog).apply {
                show(event)
            }
    }

    fun showPointsDialog(activity: Activity, points: RankingPoints) {
        rankingPointsDialog?.dismiss()
        rankingPointsDialog =
            RankingPointsDialog(activity, R.style.RankingDialog).apply {
                show(points.points, points.leagueName, points.boostedPoints)
            }
    }

    /**
     * Only wires observers here; events start to flow once a start or resume callback connects.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (isExcluded(activity)) return
        if (activity is AppCompatActivity) {
            obtainViewModel(activity)?.let { observeEvents(activity, it) }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // True selects the start/stop pairing below. A null variants object matches neither this
        // check nor the false check in resume, so the stream is never connected.
        if (RankingModuleV4.rankingVariants?.isRankingLifecycleConnectEnabled == true) {
            connectLifecycle(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (RankingModuleV4.rankingVariants?.isRankingLifecycleConnectEnabled == false) {
            connectLifecycle(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (RankingModuleV4.rankingVariants?.isRankingLifecycleConnectEnabled == false) {
            disconnectLifecycle(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (RankingModuleV4.rankingVariants?.isRankingLifecycleConnectEnabled == true) {
            disconnectLifecycle(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Runs for every destroyed activity, not only for the one that started the work.
        disposableBag.clear()
    }

    private companion object {
        const val VIEW_MODEL_TAG = "ranking-callbacks-view-model"
    }
}
