/*
 * Callbacks a battle versus presenter gets from screen lifecycle, the start button and animations.
 */
package com.drabenex.preguntados.battlegrounds.battle.versus;

public interface BattleVersusContract$Presenter {
    void onResume();

    void onPause();

    void onStartBattleButtonPressed();

    void onSearchOpponentAnimationFinished();

    void onShowOpponentCompleted();
}
