/*
 * Checks when the lifecycle monitor tells its listener that the app went to the foreground or
 * background. Activity callbacks are fed to the monitor by hand, and the listener appends each
 * event to a blocking queue. The tests poll that queue with timeouts because the background event
 * arrives after a delay. JUnit builds a new test instance per test, so each test gets a fresh
 * monitor, queue and activity.
 */
package app.connection

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppLifecycleMonitorTest {
    private val monitor = AppLifecycleMonitor()
    /**
     * A blocking queue lets a test wait, with a timeout, for an event that is delivered later.
     */
    private val events = LinkedBlockingQueue<String>()
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).get()

    init {
        monitor.add(object : LifecycleListener {
            override fun onForeground() {
                events.add("foreground")
            }

            override fun onBackground() {
                events.add("background")
            }
        })
    }

    @Test
    fun resumeTellsForegroundAndPauseTellsBackgroundAfterTheDelay() {
        monitor.onActivityResumed(activity)
        // Polls for up to two seconds; a null result would mean no foreground event came.
        assertEquals("foreground", events.poll(2, TimeUnit.SECONDS))
        assertTrue(monitor.isForeground())

        // A second resume is no change.
        monitor.onActivityResumed(activity)
        // Pausing the only resumed activity leads to a background event within two seconds.
        monitor.onActivityPaused(activity)
        assertEquals("background", events.poll(2, TimeUnit.SECONDS))
        assertFalse(monitor.isForeground())
        // Nothing more arrives in the next 700 ms, so the repeated resume sent no second
        // foreground event.
        assertNull(events.poll(700, TimeUnit.MILLISECONDS))
    }

    @Test
    fun switchingActivitiesWithinTheDelayKeepsTheAppInTheForeground() {
        monitor.onActivityResumed(activity)
        assertEquals("foreground", events.poll(2, TimeUnit.SECONDS))

        // One activity pauses and the next resumes at once, as when the app opens a screen.
        monitor.onActivityPaused(activity)
        // A new activity resumes right after the pause, before the background delay has passed.
        monitor.onActivityResumed(Robolectric.buildActivity(Activity::class.java).get())

        // 900 ms go by with no event: neither a background event for the pause nor a second
        // foreground event for the new resume.
        assertNull(events.poll(900, TimeUnit.MILLISECONDS))
        assertTrue(monitor.isForeground())
    }

    @Test
    fun withoutAutoDetectionNothingIsToldAndTheAppCountsAsForeground() {
        // With auto detection off, the monitor sends no events, and isForeground stays true even
        // after a pause.
        monitor.setAutoBackgroundDetection(false)
        monitor.onActivityResumed(activity)
        monitor.onActivityPaused(activity)

        assertNull(events.poll(900, TimeUnit.MILLISECONDS))
        assertTrue(monitor.isForeground())
    }
}
