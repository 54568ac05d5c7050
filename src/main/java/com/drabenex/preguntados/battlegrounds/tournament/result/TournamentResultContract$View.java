/*
 * Screen operations the result presenter drives: outcome display, navigation, ads and sharing,
 * plus isActive, which the presenter checks before updating the screen.
 */
package com.drabenex.preguntados.battlegrounds.tournament.result;

import com.drabenex.preguntados.model.battlegrounds.tournament.tower.TournamentSummary;

public interface TournamentResultContract$View {
    void showWinResult(int reward);
    void showConsolationPrizeResult(int reward);
    void showLoseResult();
    void goToBattlegrounds();
    boolean isActive();
    void close();
    void onUnknownError();
    void showAd();
    void shareTournamentResult(TournamentSummary tournamentSummary);
}
