/*
 * Callback that tells the owner a result share card has its avatar image displayed and is ready.
 */
package com.drabenex.preguntados.battlegrounds.tournament.result.view.share;

public interface TournamentResultShareView$Listener {

    void onViewReady(TournamentResultShareView view);
}
