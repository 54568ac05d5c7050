package com.drabenex.preguntados.singlemode.presentation.main;

import com.drabenex.preguntados.singlemode.domain.model.SingleModeGame;

/**
 * The screen of single mode's unversioned build, written from its activity.
 */
public interface SingleModeView {

    void startAds();

    void showGame(SingleModeGame game);

    void showHome();

    void showRound(SingleModeGame game);

    boolean isActive();
}
