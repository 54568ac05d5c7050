/*
 * Empty marker; the presenter and view contracts are declared as separate interfaces beside it.
 */
package com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament;

public interface TournamentBattlegroundContract {
}
