/*
 * Picks Bugsnag reporting when Bugsnag.getClient() returns without throwing; otherwise it picks a
 * tracker that discards every exception.
 */
package com.drabenex.amazon_ivs.error.tracker

import com.bugsnag.android.Bugsnag

object ErrorTrackerFactory {
    fun buildErrorTracker(): ErrorTracker =
        if (runCatching { Bugsnag.getClient() }.isSuccess) {
            BugsnagTracker()
        } else {
            VoidErrorTracker
        }

    object VoidErrorTracker : ErrorTracker {
        override fun notify(exception: Exception) = Unit
    }
}
