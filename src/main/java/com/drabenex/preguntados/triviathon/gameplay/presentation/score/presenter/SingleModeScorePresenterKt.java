/*
 * Holds a private string constant naming the single-player coins source.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.score.presenter;

public final class SingleModeScorePresenterKt {
    private static final String SINGLE_PLAYER_COINS_SOURCE = "single_player";
}
