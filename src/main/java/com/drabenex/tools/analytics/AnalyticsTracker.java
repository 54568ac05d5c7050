package com.drabenex.tools.analytics;

import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.logging.event.BaseAnalyticsEvent;

/**
 * Tracks a screen's analytics events through the app's analytics logger, to the loggers of the
 * types each event names.
 */
public class AnalyticsTracker {

    private final AnalyticsLogger analyticsLogger;

    public AnalyticsTracker(AnalyticsLogger analyticsLogger) {
        this.analyticsLogger = analyticsLogger;
    }

    public void track(BaseAnalyticsEvent event) {
        analyticsLogger.tagEvent(event);
    }
}
