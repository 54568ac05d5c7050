/*
 * Reports a session update by logging one fixed event name to both AppsFlyer and Firebase
 * Analytics.
 */
package com.drabenex.preguntados.appsflyer.infrastructure.service

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.drabenex.preguntados.appsflyer.domain.model.SessionUpdatedEvent
import com.drabenex.preguntados.appsflyer.domain.service.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics

private const val EVENT_NAME = "ua_session_start_7D"

class AppsFlyerAnalyticsTracker(private val context: Context,
                                private val appsFlyerLib: AppsFlyerLib,
                                private val firebaseTracker: FirebaseAnalytics) : AnalyticsTracker {

    /**
     * The event argument is ignored. AppsFlyer gets an empty value map and Firebase gets null
     * parameters, so every call logs an identical event.
     */
    override fun trackSession(sessionEvent: SessionUpdatedEvent) {
        appsFlyerLib.logEvent(context, EVENT_NAME, emptyMap())
        firebaseTracker.logEvent(EVENT_NAME, null)
    }

}
