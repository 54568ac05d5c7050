package com.drabenex.preguntados.singlemode.v2.presentation.main;

import com.drabenex.preguntados.singlemode.v2.core.domain.Game;

/**
 * The screen of single mode v2, written from its activity.
 */
public interface SingleModeView {

    void showInterstitial();

    void showGame(Game game);

    void showMainScreen();

    void showResults(Game game);

    boolean isActive();
}
