/*
 * A one-method callback that a view accepts through setOutOfLivesCallback.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v3.domain;

public interface OutOfLivesCallback {

    void onNotEnoughLives();
}
