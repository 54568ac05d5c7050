/*
 * Passes ad-core tracked events to the user-analytics library. Each event's properties are copied
 * by runtime type into a UserInfoAttributes set. The result is then sent as a custom event keyed
 * by an AdUserInfoKey built from the event name.
 */
package com.drabenex.preguntados.ads.v2.core.tracker

import android.content.Context
import com.drabenex.ads.core.space.domain.tracking.TrackedEvent
import com.drabenex.ads.core.space.domain.tracking.TrackingService
import com.drabenex.useranalytics.UserInfoAnalytics
import com.drabenex.useranalytics.UserInfoAttributes
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.math.BigDecimal
import java.util.Date

class CompatTrackingService(val context: Context) : TrackingService {

    override fun track(event: TrackedEvent) {
        try {
            val attributes = UserInfoAttributes().apply {
                event.properties.forEach { entry ->
                    val key: String = entry.key
                    // A value that matches no branch, null included, is dropped silently. A
                    // BigDecimal is narrowed to Float. A Set is cast to Set<String> without
                    // checking its elements.
                    when (val value = entry.value) {
                        is Int -> add(key, value)
                        is String -> add(key, value)
                        is Float -> add(key, value)
                        is Long -> add(key, value)
                        is Boolean -> add(key, value)
                        is Date -> add(key, value)
                        is Set<*> -> @Suppress("UNCHECKED_CAST") add(key, value as Set<String>)
                        is BigDecimal -> add(key, value.toFloat())
                    }
                }
            }
            UserInfoAnalytics.trackCustomEvent(context, AdUserInfoKey(event.name), attributes)
        } catch (e: Exception) {
            // Any exception from building or sending is logged to Crashlytics and swallowed, so
            // tracking failures never reach the caller.
            FirebaseCrashlytics.getInstance().log("Tracking error: ${e.message}")
        }
    }

}
