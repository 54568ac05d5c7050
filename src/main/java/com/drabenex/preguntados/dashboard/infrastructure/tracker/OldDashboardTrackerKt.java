/*
 * Helpers for dashboard event-bus events. One reports whether an event's type is "navigation". The
 * other reads an event's payload into a NavigationInfo.
 */
package com.drabenex.preguntados.dashboard.infrastructure.tracker;

import com.drabenex.preguntados.eventbus.core.EventBusEvent;

import kotlin.jvm.internal.Intrinsics;

public final class OldDashboardTrackerKt {

    private static final String EVENT_ENTER = "dsh_enter";
    private static final String EVENT_EXIT = "dsh_exit";
    private static final String PROP_TIME = "time";
    private static final String PROP_BANNER_SHOWN = "banner_shown";
    private static final String PROP_GAMES_IN_TAB = "games_in_tab";
    private static final String PROP_PILLS_SHOWN = "pills_shown";
    private static final String PROP_GAMES_SHOWN = "games_shown";
    private static final String PROP_DESTINATION = "destination";
    private static final String PROP_SOURCE = "source";
    private static final String PROP_SOURCE_BADGE = "source_badge";

    /**
     * Takes source and destination from the payload strings under "source" and "destination". The
     * badge flag comes from the boolean under "source_badge", and a null boolean becomes false.
     */
    static final NavigationInfo toNavigationInfo(EventBusEvent event) {
        Boolean sourceBadge;
        return new NavigationInfo(
            event.getPayload().getString(PROP_SOURCE),
            event.getPayload().getString(PROP_DESTINATION),
            (sourceBadge = event.getPayload().getBoolean(PROP_SOURCE_BADGE)) != null ? sourceBadge.booleanValue() : false);
    }

    /**
     * Intrinsics.areEqual compares without throwing on null, so an event whose type is null gives
     * false rather than an exception.
     */
    static final boolean isNavigationEvent(EventBusEvent event) {
        return Intrinsics.areEqual((Object) event.getType(), (Object) "navigation");
    }
}
