/*
 * Event name and property key constants for the spin-skip analytics event.
 */
package com.drabenex.preguntados.ui.game.category.analytics;

public final class AmplitudeAnalyticsTrackerKt {

    public static final String EVENT_STOP_SPIN = "gpy_skip_roulette";
    public static final String PROPERTY_TIME = "time";
}
