package com.drabenex.preguntados.singlemode.v4.question.image.presentation.score.presenter;

/**
 * Holds the coin source label, the same text the presenter passes as a literal.
 */
public final class SingleModeScorePresenterKt {
    private static final String SINGLE_PLAYER_COINS_SOURCE = "single_player";
}
