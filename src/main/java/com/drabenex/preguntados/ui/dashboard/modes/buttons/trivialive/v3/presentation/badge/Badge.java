/*
 * Checks whether a game's pre-show or teaser badge is still due, and records each as shown.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v3.presentation.badge;

public interface Badge {

    boolean mustShowForPreShow(long gameId);

    boolean mustShowForTeaser(long gameId);

    void preShowAlreadyShown(long gameId);

    void teaserAlreadyShown(long gameId);
}
