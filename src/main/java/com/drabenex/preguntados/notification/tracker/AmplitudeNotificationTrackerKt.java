/*
 * String constants for notification tracking: event names for a shown and an opened notification,
 * a "type" property key and a "nudge" value.
 */
package com.drabenex.preguntados.notification.tracker;

public final class AmplitudeNotificationTrackerKt {
    private static final String EVENT_OPEN = "nti_open";
    private static final String EVENT_SHOW = "nti_show";
    private static final String PROPERTY_TYPE = "type";
    private static final String VALUE_NUDGE = "nudge";
}
