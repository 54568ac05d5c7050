/*
 * Declares a single callback that is invoked with no arguments and returns nothing.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v4.domain;

public interface OutOfLivesCallback {

    void onNotEnoughLives();
}
