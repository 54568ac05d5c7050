package com.drabenex.preguntados.ui.dashboard.modes;

/**
 * The older dashboard's states that its GameModesView follows (written from it).
 */
public enum DashboardState {

    UPDATED,
    RESUMED
}
