/*
 * Events the tournament result screen forwards to its presenter.
 */
package com.drabenex.preguntados.battlegrounds.tournament.result;

public interface TournamentResultContract$Presenter {
    void onViewCreated();
    void onNextButtonClicked();
    void onShareButtonClicked();
}
