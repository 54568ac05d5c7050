/*
 * Holds the private event name for tab selection tracking.
 */
package com.drabenex.preguntados.dashboard.infrastructure.tracker;

public final class TabsTrackerKt {
    private static final String EVENT_NAME = "dsh_select_tab";
}
