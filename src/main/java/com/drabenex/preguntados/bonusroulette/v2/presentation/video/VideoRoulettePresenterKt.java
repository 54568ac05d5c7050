/*
 * Holds two public string constants, "button" and "roulette", for callers to share.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.video;

public final class VideoRoulettePresenterKt {
    public static final String BUTTON = "button";
    public static final String ROULETTE = "roulette";
}
