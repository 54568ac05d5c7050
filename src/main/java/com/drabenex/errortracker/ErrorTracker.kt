/*
 * Single entry point for error reporting that sends calls to a Crashlytics tracker and a Bugsnag
 * tracker, each created lazily on first use. Breadcrumbs, users and thrown errors go to both
 * trackers, Crashlytics first. A/B tags and metadata also reach both, but for metadata Crashlytics
 * gets only the non-null values. Experiments, clearing the user and initialization go to Bugsnag
 * alone. The check for a crash on the previous run asks Crashlytics only.
 */
package com.drabenex.errortracker

import android.content.Context
import com.drabenex.errortracker.tracker.BugsnagTracker
import com.drabenex.errortracker.tracker.CrashlyticsTracker
import com.drabenex.errortracker.tracker.Tracker

object ErrorTracker {

    /**
     * Because these delegates are lazy, neither tracker is constructed until a method first
     * touches it.
     */
    private val bugsnagTrackerDelegate: Lazy<BugsnagTracker> = lazy { createBugsnagTracker() }
    private val crashlyticsTrackerDelegate: Lazy<CrashlyticsTracker> = lazy { createCrashlyticsTracker() }

    private const val EXPERIMENT_SECTION = "Experiments"
    private const val AB_CUSTOM_KEY = "AB_Test_group"
    private const val AB_DATA_KEY = "ab_tag"

    private val bugsnagTracker: BugsnagTracker
        get() = bugsnagTrackerDelegate.value

    private val crashlyticsTracker: CrashlyticsTracker
        get() = crashlyticsTrackerDelegate.value

    /**
     * The list is rebuilt on each access, but it always holds the same two lazily created
     * instances, Crashlytics first.
     */
    private val trackers: List<Tracker>
        get() = listOf(crashlyticsTracker, bugsnagTracker)

    @JvmStatic
    @JvmOverloads
    fun leaveBreadcrumb(message: String, metadata: Map<String, Any>? = null) {
        applyToTrackers { applyLeaveBreadcrumb(message, metadata, this) }
    }

    @JvmStatic
    fun addAbTag(userTag: String) {
        crashlyticsTracker.setCustomKey(AB_CUSTOM_KEY, userTag)
        // The tag is also recorded in Bugsnag's experiment section under the ab_tag key.
        addExperiment(AB_DATA_KEY, userTag)
    }

    @JvmStatic
    fun addExperiment(name: String, value: Any?) {
        bugsnagTracker.addMetadata(EXPERIMENT_SECTION, mapOf(name to value))
    }

    @JvmStatic
    fun addMetadata(section: String, data: Map<String, Any?>) {
        // Crashlytics only accepts non-null custom keys
        val gatherData = data.filterValues { it != null }

        for (d in gatherData) {
            crashlyticsTracker.setCustomKey(d.key, d.value!!)
        }

        // Bugsnag receives the unfiltered map, nulls included; for example, {a=1, b=null} sets
        // only a in Crashlytics but both a and b in Bugsnag.
        bugsnagTracker.addMetadata(section, data)
    }

    @JvmStatic
    fun clearUser() {
        bugsnagTracker.clearUser()
    }

    @JvmStatic
    fun didCrashOnPreviousExecution(onPreviousCrash: () -> Unit) {
        if (crashlyticsTracker.didCrashOnPreviousExecution()) {
            onPreviousCrash()
        }
    }

    private fun applyToTrackers(block: Tracker.() -> Unit) {
        trackers.forEach(block)
    }

    internal fun createBugsnagTracker() = BugsnagTracker()

    internal fun createCrashlyticsTracker() = CrashlyticsTracker()

    @JvmStatic
    fun initialize(context: Context) {
        bugsnagTracker.initialize(context)
    }

    /**
     * These internal helpers take the tracker as an argument, so the lambdas passed to
     * applyToTrackers hand in this, the current tracker.
     */
    internal fun applyLeaveBreadcrumb(message: String, metadata: Map<String, Any>?, tracker: Tracker) {
        tracker.leaveBreadcrumb(message, metadata)
    }

    internal fun applySetUser(user: User, tracker: Tracker) {
        tracker.setUser(user)
    }

    internal fun applyTrack(e: Throwable, tracker: Tracker) {
        tracker.track(e)
    }

    @JvmStatic
    fun setUser(user: User) {
        applyToTrackers { applySetUser(user, this) }
    }

    @JvmStatic
    fun track(error: Throwable) {
        applyToTrackers { applyTrack(error, this) }
    }
}
