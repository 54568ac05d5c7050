/*
 * Enabled, disabled or hidden: the three states of collecting with a video.
 */
package com.drabenex.preguntados.gacha.panel.shop;

public enum CollectWithVideoState {
    ENABLED, DISABLED, HIDDEN
}
