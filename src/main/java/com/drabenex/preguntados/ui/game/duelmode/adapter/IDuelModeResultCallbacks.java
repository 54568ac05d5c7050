/*
 * Click and timer events the duel results list reports to its host.
 */
package com.drabenex.preguntados.ui.game.duelmode.adapter;

public interface IDuelModeResultCallbacks {

    void onPlayAgainButtonClicked();

    void onShareButtonClicked();

    void onProfilePitureClicked(Long id);

    void onTimerFinished();

}
