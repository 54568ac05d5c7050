/*
 * Sends crash events to the analytics layer. The constructor whitelists both the crash and the ANR
 * event names before any event can be tracked. `create` builds both analytics actions from
 * `AnalyticsFactory`, and `reportCrash` sends only the crash event.
 */
package com.drabenex.preguntados;

import android.content.Context;

import com.drabenex.preguntados.analytics.core.actions.WhiteListEvent;
import com.drabenex.preguntados.analytics.core.domain.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CrashTracker {

    private static final String CRASH_EVENT_NAME = "tec_crash";
    private static final String ANR_EVENT_NAME = "tec_anr";

    private final TrackEvent trackEvent;

    public CrashTracker(WhiteListEvent whiteListEvent, TrackEvent trackEvent) {
        this.trackEvent = trackEvent;

        // Whitelisting runs once per instance, in the constructor, so both names are registered
        // before `reportCrash` can be called on that instance.
        whiteListEvent.invoke(CRASH_EVENT_NAME, ANR_EVENT_NAME);
    }

    public static CrashTracker create(Context context) {
        final TrackEvent trackEvent = AnalyticsFactory.createTrackEventAction();
        final WhiteListEvent whiteListEventAction = AnalyticsFactory.createWhiteListEventAction();
        return new CrashTracker(whiteListEventAction, trackEvent);
    }

    public void reportCrash() {
        Map<String, String> properties = new HashMap<>();

        // The crash event carries no data, and all three maps passed are empty.
        trackEvent.invoke(CRASH_EVENT_NAME, properties, Collections.emptyMap(), Collections.emptyMap());
    }
}
