/*
 * Single-value event type that DashboardUpdates emits to signal an update.
 */
package com.drabenex.preguntados.ui.dashboard.modes;

public enum DashboardEvent {

    UPDATED
}
