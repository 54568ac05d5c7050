/*
 * Contract for receivers of install attribution: a media source name, a first-launch flag and the
 * raw conversion data.
 */
package com.drabenex.preguntados.analytics.appsflyer;

import androidx.annotation.NonNull;

import java.util.Map;

public interface AnalyticsInstallationDataTracker {
    void trackMediaSource(@NonNull String mediaSource, @NonNull Boolean isFirstLaunch, @NonNull Map<String, Object> mediaSourceData);
}
