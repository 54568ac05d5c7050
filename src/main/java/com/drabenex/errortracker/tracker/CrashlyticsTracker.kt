/*
 * Reports to Firebase Crashlytics. Each Tracker call and setCustomKey goes through
 * withCrashlytics, which fetches the singleton and runs a lambda with it as receiver. That lambda
 * passes the instance as this to a private helper in the companion. No instance is cached between
 * calls.
 */
package com.drabenex.errortracker.tracker

import com.drabenex.errortracker.User
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class CrashlyticsTracker : Tracker {

    override fun leaveBreadcrumb(message: String, data: Map<String, Any?>?) {
        withCrashlytics {
            // Only the message reaches the Crashlytics log; the data map is not forwarded.
            logBreadcrumb(message, this)
        }
    }

    override fun setUser(user: User) {
        withCrashlytics {
            setUserDetails(user, this)
        }
    }

    override fun track(error: Throwable) {
        withCrashlytics {
            recordException(error, this)
        }
    }

    fun didCrashOnPreviousExecution(): Boolean {
        val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
        // True when Crashlytics recorded a crash during the app's previous run.
        return crashlytics.didCrashOnPreviousExecution()
    }

    fun withCrashlytics(function: FirebaseCrashlytics.() -> Unit) {
        val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
        // Runs the block with the instance as receiver, so inside it this refers to
        // FirebaseCrashlytics.
        return crashlytics.function()
    }

    fun setCustomKey(key: String, value: Any) {
        withCrashlytics {
            setCustomValue(value, key, this)
        }
    }

    private companion object {

        private fun logBreadcrumb(message: String, crashlytics: FirebaseCrashlytics) {
            crashlytics.log(message)
        }

        private fun setCustomValue(
            value: Any?,
            key: String,
            crashlytics: FirebaseCrashlytics
        ) {
            // Only String, Int and Boolean values are written. Any other type, such as a Long or a
            // Double, is dropped without an error.
            when (value) {
                is String -> crashlytics.setCustomKey(key, value)
                is Int -> crashlytics.setCustomKey(key, value)
                is Boolean -> crashlytics.setCustomKey(key, value)
            }
        }

        private fun setUserDetails(user: User, crashlytics: FirebaseCrashlytics) {
            crashlytics.setUserId(user.id)
            // Username and country become custom keys. A null value skips its key and keeps any
            // value set earlier.
            user.username?.let {
                crashlytics.setCustomKey(USERNAME, it)
            }
            user.country?.let {
                crashlytics.setCustomKey(COUNTRY, it)
            }
        }

        private fun recordException(error: Throwable, crashlytics: FirebaseCrashlytics) {
            crashlytics.recordException(error)
        }

        const val COUNTRY = "country"

        const val USERNAME = "username"
    }
}
