/*
 * Holds event and property names for dashboard tracking, plus helpers that recognise navigation
 * events from the event bus and read them into NavigationInfo.
 */
package com.drabenex.preguntados.dashboard.infrastructure.tracker;

import com.drabenex.preguntados.eventbus.core.EventBusEvent;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardTrackerKt {
    private static final String EVENT_ENTER = "dsh_enter";
    private static final String EVENT_EXIT = "dsh_exit";
    private static final String PROP_BANNER_SHOWN = "banner_shown";
    private static final String PROP_DESTINATION = "destination";
    private static final String PROP_GAMES_IN_TAB = "games_in_tab";
    private static final String PROP_GAMES_SHOWN = "games_shown";
    private static final String PROP_PILLS_SHOWN = "pills_shown";
    private static final String PROP_SOURCE = "source";
    private static final String PROP_SOURCE_BADGE = "source_badge";
    private static final String PROP_TIME = "time";

    /**
     * Reads source and destination from the payload as strings and source_badge as a Boolean. A
     * missing or null badge becomes false, so a payload with only source and destination gives a
     * NavigationInfo with the badge set to false.
     */
    static final NavigationInfo toNavigationInfo(EventBusEvent eventBusEvent) {
        Boolean b;
        return new NavigationInfo(eventBusEvent.getPayload().getString(PROP_SOURCE), eventBusEvent.getPayload().getString(PROP_DESTINATION), (b = eventBusEvent.getPayload().getBoolean(PROP_SOURCE_BADGE)) != null ? b.booleanValue() : false);
    }

    static final boolean isNavigationEvent(EventBusEvent eventBusEvent) {
        // areEqual compares with null handled, so an event whose type is null returns false
        // instead of throwing.
        return Intrinsics.areEqual((Object) eventBusEvent.getType(), (Object) "navigation");
    }
}
