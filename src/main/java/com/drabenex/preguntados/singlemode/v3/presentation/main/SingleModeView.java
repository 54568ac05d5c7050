package com.drabenex.preguntados.singlemode.v3.presentation.main;

import com.drabenex.preguntados.singlemode.v3.core.domain.Game;

/**
 * The screen of single mode v3's older activity, written from it.
 */
public interface SingleModeView {

    void showInterstitial();

    void showRightAnswerMiniShop();

    void showCoinsMiniShop();

    void showGameStart(Game game);

    void showGameEnd(Game game);

    boolean isAlive();
}
