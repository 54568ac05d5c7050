package com.drabenex.preguntados.appsflyer.infrastructure.service;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.drabenex.preguntados.appsflyer.domain.model.SessionUpdatedEvent;
import com.drabenex.preguntados.appsflyer.domain.service.AnalyticsTracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;

/**
 * Implementation of {@link AnalyticsTracker} that uses AppsFlyer and Firebase SDK's as target for the events.
 */
public final class AppsFlyerAnalyticsTracker implements AnalyticsTracker {

    private final Context context;

    private final AppsFlyerLib appsFlyerLib;

    private final FirebaseAnalytics firebaseTracker;

    /**
     * Create a new instance of {@link AppsFlyerAnalyticsTracker}.
     * @param context the context used to track the events.
     * @param appsFlyerLib an instance to the AppsFlyer SDK.
     * @param firebaseTracker an instance to the Firebase Analytics SDK.
     */
    public AppsFlyerAnalyticsTracker(Context context, AppsFlyerLib appsFlyerLib, FirebaseAnalytics firebaseTracker) {
        this.context = context;
        this.appsFlyerLib = appsFlyerLib;
        this.firebaseTracker = firebaseTracker;
    }

    /**
     * sessionEvent is not read. Every call sends the same fixed event to both SDKs, with no
     * parameters.
     */
    @Override
    public void trackSession(SessionUpdatedEvent sessionEvent) {
        // AppsFlyer gets an empty attribute map.
        appsFlyerLib.trackEvent(context, "ua_session_start_7D", Collections.emptyMap());
        // Firebase gets the same name with a null bundle, so both back ends count it under one
        // name.
        firebaseTracker.logEvent("ua_session_start_7D", null);
    }

}
