/*
 * Reports each exception through Bugsnag's static notify call.
 */
package com.drabenex.amazon_ivs.error.tracker

import com.bugsnag.android.Bugsnag

class BugsnagTracker : ErrorTracker {
    override fun notify(exception: Exception) {
        Bugsnag.notify(exception)
    }
}
