/*
 * Which exit the player picked on the finish screen: play again or close.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.game.finish;

public enum ExitType {
    PLAY_AGAIN,
    CLOSE
}
