/*
 * Turns user events on the tournament result screen into view updates. Each event first loads the
 * current battleground, cast to a tournament, and then its summary. Only when both have arrived
 * does it run the step for that event: showing the outcome, finishing with analytics and an
 * optional ad, or sharing. A failure in either request is logged and reported through
 * onUnknownError. Every view call is made only while the view reports itself active, because
 * results arrive asynchronously.
 */
package com.drabenex.preguntados.battlegrounds.tournament.result.presenter;

import com.drabenex.preguntados.battlegrounds.analytics.BattlegroundsAnalytics;
import com.drabenex.preguntados.battlegrounds.tournament.result.TournamentResultContract$Presenter;
import com.drabenex.preguntados.battlegrounds.tournament.result.TournamentResultContract$View;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.RequestActualBattlegroundRepository;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.TournamentSummary;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.repository.TournamentSummaryRepository;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

public class TournamentResultPresenter implements TournamentResultContract$Presenter {

    private final TournamentResultContract$View view;
    private final BattlegroundsAnalytics analytics;
    private final RequestActualBattlegroundRepository battlegroundRepository;
    private final TournamentSummaryRepository summaryRepository;
    private final ExceptionLogger exceptionLogger;

    public TournamentResultPresenter(TournamentResultContract$View view,
                                     BattlegroundsAnalytics analytics,
                                     RequestActualBattlegroundRepository battlegroundRepository,
                                     TournamentSummaryRepository summaryRepository,
                                     ExceptionLogger exceptionLogger) {
        this.view = view;
        this.analytics = analytics;
        this.battlegroundRepository = battlegroundRepository;
        this.summaryRepository = summaryRepository;
        this.exceptionLogger = exceptionLogger;
    }

    @Override
    public void onViewCreated() {
        withBattleground(this::showResult);
    }

    private void showResult(TournamentBattleground battleground, TournamentSummary summary) {
        if (view.isActive()) {
            // The status string picks the screen. Both consolation statuses, including the error
            // variant, show the consolation reward, and WON shows the winning reward. Any other
            // status, including null being rejected by the switch, never reaches a reward screen;
            // an unmatched string falls to the lose screen.
            switch (summary.getStatus()) {
                case "CONSOLATION_PRIZE":
                case "CONSOLATION_PRIZE_ERROR":
                    view.showConsolationPrizeResult(summary.getReward());
                    break;
                case "WON":
                    view.showWinResult(summary.getReward());
                    break;
                default:
                    view.showLoseResult();
            }
        }
    }

    @Override
    public void onNextButtonClicked() {
        withBattleground(this::finishTournament);
    }

    private void finishTournament(TournamentBattleground battleground, TournamentSummary summary){
        // Analytics is recorded before the isActive check, so it is sent even when the view is
        // already gone.
        analytics.trackTournamentFinishButton(battleground.getId(), summary.getReward());
        if (view.isActive()) {
            // The room is opened before this activity closes, and the ad is requested last, after
            // close.
            view.goToBattlegrounds();
            view.close();
            if(shouldShowAd(summary)){
                view.showAd();
            }
        }
    }

    private boolean shouldShowAd(TournamentSummary summary) {
        // An ad follows only when the summary reports that the tournament was not won.
        return !summary.wasWon();
    }

    @Override
    public void onShareButtonClicked() {
        withBattleground(this::shareResult);
    }

    private void shareResult(TournamentBattleground battleground, TournamentSummary summary) {
        analytics.trackTournamentShareButton(battleground.getId(), summary.getReward());
        if (view.isActive()) {
            view.shareTournamentResult(summary);
        }
    }

    private void withBattleground(SummaryListener listener) {
        battlegroundRepository.requestActualBattleground()
                .cast(TournamentBattleground.class)
                .subscribe(battleground -> fetchSummary(listener, battleground),
                        this::handleError);
    }

    private void fetchSummary(SummaryListener listener, TournamentBattleground battleground)
            throws Exception {
        // The subscription is nested, so the summary request starts only once the battleground has
        // arrived. Its errors also go to handleError.
        summaryRepository.getTournamentSummary(battleground)
                .subscribe(summary -> notifySummaryFound(listener, battleground, summary),
                        this::handleError);
    }

    private static void notifySummaryFound(SummaryListener listener,
                                           TournamentBattleground battleground,
                                           TournamentSummary summary) throws Exception {
        listener.onSummaryFound(battleground, summary);
    }

    private void handleError(Throwable throwable) {
        // The error is logged whatever the view state, so failures that arrive after the screen is
        // gone are still recorded.
        exceptionLogger.log(throwable);
        if (view.isActive()) {
            view.onUnknownError();
        }
    }

    /**
     * What is done with the current tournament and its summary once both are found.
     */
    private interface SummaryListener {
        /**
         * Allowed to throw because it runs inside subscribe callbacks, which accept consumers that
         * may throw.
         */
        void onSummaryFound(TournamentBattleground battleground, TournamentSummary summary) throws Exception;
    }
}
