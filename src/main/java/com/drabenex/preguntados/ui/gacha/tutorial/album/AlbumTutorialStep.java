/*
 * Declares the three steps of the album gacha tutorial.
 */
package com.drabenex.preguntados.ui.gacha.tutorial.album;

public enum AlbumTutorialStep {
    SUPER_CARD_STEP,
    SKIP_STEP,
    FINISH_STEP;
}
