/*
 * Reports an impression through onImpression when a RecyclerView with children is visible, driven
 * by its global layout and scroll callbacks. start registers both listeners once, guarded by
 * started, and stop removes them and cancels pending work on scheduler. Checks go through
 * startSchedule, which defers trackImpression by the given delay or runs it at once, and
 * trackImpression hands the callback to ImpressionDetector.
 */
package app.impressions

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import logging.ImpressionLogger
import tracking.ImpressionDetector
import permissions.StatDeserializer
import java.util.concurrent.TimeUnit

class NotificationScrollImpressionTracker(
    private val recyclerView: RecyclerView,
    private val scheduleDelay: Long = 500
) : RecyclerView.OnScrollListener(),
    ViewTreeObserver.OnGlobalLayoutListener {

    val scheduler by lazy {
        StatDeserializer()
    }

    /**
     * Set by the first layout or zero-delta scroll that passes its checks; both of those paths
     * return early once it is true, so each schedules at most once.
     */
    private var impressed: Boolean = false
    private var started: Boolean = false

    var onImpression: (() -> Unit)? = null

    @Synchronized
    fun startSchedule(initialDelay: Long = 300L) {
        ImpressionLogger.debug(">> NotificationScrollImpressionTracker::startSchedule(), initialDelay: $initialDelay")
        // Any positive value defers the check by initialDelay ms; zero or less
        // checks at once.
        if (initialDelay > 0) {
            scheduler.schedule({ trackImpression() }, initialDelay, TimeUnit.MILLISECONDS)
        } else {
            trackImpression()
        }
    }

    @Synchronized
    fun cancelSchedule() {
        ImpressionLogger.debug(">> NotificationScrollImpressionTracker cancelSchedule()")
        scheduler.cancelAll(true)
    }

    fun trackImpression() {
        ImpressionDetector.detect(this) {
            ImpressionLogger.info(">> impression detected")
            onImpression?.invoke()
        }
    }


    @Synchronized
    fun stop() {
        ImpressionLogger.debug(">> NotificationScrollImpressionTracker stop()")
        started = false
        recyclerView.removeOnScrollListener(this)
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        cancelSchedule()
    }

    @Synchronized
    fun start() {
        ImpressionLogger.debug(">> NotificationScrollImpressionTracker::start()")
        if (started) return
        recyclerView.addOnScrollListener(this)
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(this)
        started = true
    }

    override fun onGlobalLayout() {
        if (impressed) return
        if (recyclerView.childCount <= 0) return

        // getGlobalVisibleRect returns false when no part of the list is on screen, so layouts of
        // a hidden list don't count.
        if (!recyclerView.getGlobalVisibleRect(Rect())) {
            return
        }

        startSchedule()
        impressed = true
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (recyclerView.childCount <= 0) return
        // Settling to idle waits scheduleDelay (500 ms by default), while a drag or fling cancels
        // any pending check, so a check only runs once the list stays still.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            startSchedule(scheduleDelay)
        } else {
            cancelSchedule()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (impressed) return
        if (recyclerView.childCount <= 0) return

        if (!recyclerView.getGlobalVisibleRect(Rect())) {
            return
        }

        // RecyclerView calls onScrolled with 0, 0 after a layout pass, so this is handled like
        // onGlobalLayout rather than as real movement.
        if (dx == 0 && dy == 0) {
            startSchedule()
            impressed = true
        }
    }
}
