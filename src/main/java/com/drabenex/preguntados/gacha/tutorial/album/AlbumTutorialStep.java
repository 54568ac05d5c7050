/*
 * Lists the album tutorial's steps, and getAllSteps returns a new array of them in declaration
 * order.
 */
package com.drabenex.preguntados.gacha.tutorial.album;

public enum AlbumTutorialStep {

    SUPER_CARD_STEP,
    SKIP_STEP,
    FINISH_STEP;

    public static AlbumTutorialStep[] getAllSteps() {
        return new AlbumTutorialStep[]{SUPER_CARD_STEP, SKIP_STEP, FINISH_STEP};
    }
}
