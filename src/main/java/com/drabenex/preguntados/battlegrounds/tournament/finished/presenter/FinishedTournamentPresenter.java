/*
 * Turns finished-tournament events into view calls: a lost tournament shows the lose layout and
 * any other shows the win layout, and a share click is reported to analytics with the battleground
 * id and reward before the view is asked to share.
 */
package com.drabenex.preguntados.battlegrounds.tournament.finished.presenter;

import com.drabenex.preguntados.battlegrounds.analytics.BattlegroundsAnalytics;
import com.drabenex.preguntados.battlegrounds.tournament.finished.FinishedTournamentContract;
import com.drabenex.preguntados.battlegrounds.v2.core.domain.FinishedTournament;

public class FinishedTournamentPresenter implements FinishedTournamentContract.Presenter {

    private final FinishedTournamentContract.View view;
    private final BattlegroundsAnalytics analytics;

    public FinishedTournamentPresenter(FinishedTournamentContract.View view,
                                       BattlegroundsAnalytics analytics) {
        this.view = view;
        this.analytics = analytics;
    }

    @Override
    public void onViewAvailable(FinishedTournament tournament) {
        if (tournament.isLost()) {
            view.showLoseMode();
        } else {
            view.showWinMode();
        }
    }

    @Override
    public void onShareButtonClicked(FinishedTournament tournament) {
        // Tracking runs first, so the event is logged before the share flow starts.
        analytics.trackTournamentShareButton(tournament.getBattlegroundId(), tournament.getReward());
        view.shareTournamentResult(tournament);
    }

}
