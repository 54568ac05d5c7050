package com.drabenex.preguntados.ui.dashboard.modes;

/**
 * The dashboard v2's states that its GameModesView follows (written from it).
 */
public enum ModesState {

    UPDATED,
    RESUMED
}
