/*
 * Calls the versus screen makes into its presenter: one on each resume, and one when the intro
 * animation ends.
 */
package com.drabenex.preguntados.battlegrounds.tournament.versus;

import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;

public interface BattleVersusContract$Presenter {

    void onResume(TournamentBattleground battleground);

    void onCreatingBattleAnimationFinished();
}
