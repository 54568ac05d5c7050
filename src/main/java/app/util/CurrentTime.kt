package app.util

import android.content.SharedPreferences

/** The wall-clock time in milliseconds, the time stamp every stat and store uses. */
fun getCurrentTime(): Long = System.currentTimeMillis()

/**
 * Stores kept per application: when the stored app id differs from [appId], every value of these
 * preferences is dropped before the new id is stored.
 */
fun SharedPreferences.resetIfAppIdChanged(appId: String) {
    if (getString(KEY_APP_ID, null) != appId) {
        edit().clear().putString(KEY_APP_ID, appId).apply()
    }
}

private const val KEY_APP_ID = "PREFERENCE_KEY_APP_ID"
