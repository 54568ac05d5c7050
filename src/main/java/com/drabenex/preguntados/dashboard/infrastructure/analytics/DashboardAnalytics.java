/*
 * Reports at most once how long the first dashboard load took and whether it succeeded.
 * trackFirstDashboard compares the request time with the current time and sends a custom event
 * with both attributes through the tracker. It then clears a static flag, so later calls from any
 * instance send nothing.
 */
package com.drabenex.preguntados.dashboard.infrastructure.analytics;

import com.drabenex.preguntados.analytics.AnalyticsTracker;
import com.drabenex.useranalytics.UserInfoAttributes;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.joda.time.LocalDateTime;
import org.joda.time.Seconds;

public final class DashboardAnalytics {

    private static String FIRST_DASHBOARD_STATUS_ATTRIBUTE = "status";
    private static String FIRST_DASHBOARD_TIME_ATTRIBUTE = "loading_time";
    /**
     * Static, so it is shared by every instance; it only ever goes from true to false.
     */
    private static boolean isFirstDashboard = true;
    public static final Companion Companion = new Companion(  (DefaultConstructorMarker)null);
    private final AnalyticsTracker analyticsTracker;

    private final boolean isBefore(LocalDateTime time, LocalDateTime other) {
        return time.isBefore(other);
    }

    public DashboardAnalytics(AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    public final AnalyticsTracker getAnalyticsTracker() {
        return this.analyticsTracker;
    }

    public final void trackFirstDashboard(LocalDateTime requestTime, Status requestStatus) {
        LocalDateTime now = new LocalDateTime();
        // A request time equal to or after now sends nothing and leaves the flag set, so a later
        // call can still report.
        if (isFirstDashboard && isBefore(requestTime, now)) {
            UserInfoAttributes userInfoAttributes = new UserInfoAttributes();
            // Whole seconds, truncated: a request 2.9 s before now records 2.
            userInfoAttributes.add(FIRST_DASHBOARD_TIME_ATTRIBUTE, Seconds.secondsBetween(requestTime, now).getSeconds());
            userInfoAttributes.add(FIRST_DASHBOARD_STATUS_ATTRIBUTE, requestStatus.name());
            analyticsTracker.trackCustomEvent(DashboardTrackEvents.INSTANCE.getFirstDashboard(), userInfoAttributes);
            DashboardAnalytics.isFirstDashboard = false;
        }
    }

    public enum Status {
        SUCCESS,
        FAILED
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
