/*
 * Actions the ranking battle result screen forwards to its presenter: button presses and view
 * lifecycle events.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking;

public interface RankingBattleResultContract$Presenter {

    void onContinueButtonPressed();

    void onBattleAnswersButtonIsPressed();

    void onViewAvailable();

    void onViewDestroyed();

    void onShareButtonPressed();
}
