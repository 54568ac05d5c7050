/*
 * Three states for collecting with a video: enabled, disabled or hidden.
 */
package com.drabenex.preguntados.gacha.panel.presentation.presenter;

public enum CollectWithVideoState {
    ENABLED, DISABLED, HIDDEN
}
