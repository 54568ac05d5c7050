/*
 * Receives AppsFlyer attribution callbacks and sends the result to every tracker passed to the
 * constructor, in argument order. On success, the conversion data is logged, parsed by a
 * MediaSourceParser into a media source and a first-launch flag, and dispatched together with the
 * raw map. A conversion or attribution failure dispatches "Error", false and an empty map instead.
 * App-open attribution is ignored.
 */
package com.drabenex.preguntados.analytics.appsflyer;

import io.reactivex.rxjava3.core.Observable;

import com.appsflyer.AppsFlyerConversionListener;
import com.drabenex.utils.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PreguntadosAppsFlyerConversionListener implements AppsFlyerConversionListener {
    private static final String TAG = "conversion-listener";
    private final List<AnalyticsInstallationDataTracker> mediaSourceTrackers;
    private final MediaSourceParser appsFlyerParser = new MediaSourceParser();

    public PreguntadosAppsFlyerConversionListener(AnalyticsInstallationDataTracker... trackers) {
        // Arrays.asList wraps the varargs array as a fixed-size list; with no trackers,
        // dispatching only logs.
        mediaSourceTrackers = Arrays.asList(trackers);
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        logConversionData(conversionData);
        // The parser returns a null first-launch flag if is_first_launch is missing, and that null
        // is passed on unchanged.
        dispatchMediaSource(appsFlyerParser.parseMediaSource(conversionData),
                appsFlyerParser.parseFirstLaunch(conversionData),
                conversionData
        );
    }

    @Override
    public void onConversionDataFail(String s) {
        dispatchMediaSource(MediaSourceParser.ATTRIBUTION_ERROR, false, Collections.emptyMap());
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> attributionData) {
        /* no-op */
    }

    @Override
    public void onAttributionFailure(String s) {
        dispatchMediaSource(MediaSourceParser.ATTRIBUTION_ERROR, false, Collections.emptyMap());
    }

    public final void logConversionData(Map<String, Object> conversionData) {
        Logger.d(TAG, "af_status=" + conversionData.get("af_status") +
                ", media_source=" + conversionData.get("media_source"));
    }

    public final void dispatchMediaSource(String mediaSource, Boolean isFirstLaunch, Map<String, Object> mediaSourceData) {
        Logger.i(TAG, "User media source is: " + mediaSource);

        // Each tracker receives the same three values, one after another in list order.
        Observable.fromIterable(mediaSourceTrackers).forEach(tracker -> notifyTracker(mediaSource, isFirstLaunch, mediaSourceData, tracker));
    }

    public static void notifyTracker(String mediaSource, Boolean isFirstLaunch, Map mediaSourceData, AnalyticsInstallationDataTracker tracker) {
        tracker.trackMediaSource(mediaSource, isFirstLaunch, mediaSourceData);
    }
}
