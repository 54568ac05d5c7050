/*
 * Holds the event name logged to AppsFlyer and Firebase per tracked session.
 */
package com.drabenex.preguntados.appsflyer.infrastructure.service;

public final class AppsFlyerAnalyticsTrackerKt {

    private static final String EVENT_NAME = "ua_session_start_7D";

}
