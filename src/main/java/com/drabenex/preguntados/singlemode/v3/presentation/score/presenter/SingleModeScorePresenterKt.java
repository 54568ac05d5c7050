/*
 * Holds the coin source tag with the value used by grantFirstReward.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.score.presenter;

public final class SingleModeScorePresenterKt {
    private static final String SINGLE_PLAYER_COINS_SOURCE = "single_player";
}
