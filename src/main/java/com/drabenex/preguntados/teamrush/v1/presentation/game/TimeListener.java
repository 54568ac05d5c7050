/*
 * Callback through which a holder signals that the player's time is over.
 */
package com.drabenex.preguntados.teamrush.v1.presentation.game;

public interface TimeListener {
    void timeUp();
}
