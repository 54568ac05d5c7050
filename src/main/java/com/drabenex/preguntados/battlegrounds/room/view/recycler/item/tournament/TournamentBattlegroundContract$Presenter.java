/*
 * Lifecycle calls a tournament item view sends its presenter: created, visible, invisible.
 */
package com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament;

public interface TournamentBattlegroundContract$Presenter {

    void onViewCreated();

    void onViewVisible();

    void onViewInvisible();
}
