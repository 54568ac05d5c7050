/*
 * Common contract that BugsnagTracker and CrashlyticsTracker implement for breadcrumbs, user
 * identity and error reporting.
 */
package com.drabenex.errortracker.tracker

import com.drabenex.errortracker.User

internal interface Tracker {

    fun leaveBreadcrumb(message: String, data: Map<String, Any?>?)

    fun setUser(user: User)

    fun track(error: Throwable)
}
