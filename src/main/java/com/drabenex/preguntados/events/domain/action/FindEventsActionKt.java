/*
 * Holds only a private source label constant, events_tab.
 */
package com.drabenex.preguntados.events.domain.action;

public final class FindEventsActionKt {
    private static final String SOURCE = "events_tab";
}
