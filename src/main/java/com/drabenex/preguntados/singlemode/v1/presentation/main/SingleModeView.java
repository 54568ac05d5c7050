package com.drabenex.preguntados.singlemode.v1.presentation.main;

import com.drabenex.preguntados.singlemode.v1.core.domain.SingleModeGame;

/**
 * The screen of single mode v1, written from its activity.
 */
public interface SingleModeView {

    void showInterstitial();

    void showGame(SingleModeGame game);

    void showMenu();

    boolean isActive();

    void showResults(SingleModeGame game);
}
