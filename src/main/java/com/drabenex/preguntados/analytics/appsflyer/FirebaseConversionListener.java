/*
 * Records the attributed media source as the Firebase Analytics user property
 * appsflyer_media_source.
 */
package com.drabenex.preguntados.analytics.appsflyer;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class FirebaseConversionListener implements AnalyticsInstallationDataTracker {
    private final FirebaseAnalytics firebaseAnalytics;

    public FirebaseConversionListener(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override
    public void trackMediaSource(@NotNull String mediaSource, @NotNull Boolean isFirstLaunch, @NotNull Map<String, Object> mediaSourceData) {
        // Only the media source is used. When the conversion listener reports a failure it passes
        // "Error", which is stored as-is.
        this.firebaseAnalytics.setUserProperty("appsflyer_media_source", mediaSource);
    }
}
