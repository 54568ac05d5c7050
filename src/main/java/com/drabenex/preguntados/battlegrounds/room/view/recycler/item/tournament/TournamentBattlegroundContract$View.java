/*
 * Updates a tournament item view receives from its presenter, plus isActive, which the presenter
 * checks before each timer-driven update.
 */
package com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament;

import com.drabenex.preguntados.ui.countdown.viewmodel.CountdownTextViewModel;

public interface TournamentBattlegroundContract$View {

    void show(CountdownTextViewModel countdownTextViewModel);

    void showRemainingTime(CountdownTextViewModel countdownTextViewModel);

    void showBattlegroundClosed(CountdownTextViewModel countdownTextViewModel);

    boolean isActive();
}
