/*
 * Drives the tournament tower screen. When the view becomes available it may show the tournament
 * info on a first visit, shows loading, then fetches the current battleground, shows the user and
 * reward, loads the tournament summary and picks buttons and tower state from the summary's
 * status. Starting a battle repeats the battleground and summary fetch and starts the battle at
 * the summary's level to show. Errors from either chain are logged and, if the view is still
 * active, shown as an unknown error. The int mode selects special mode (1) and whether the summary
 * cache is cleared on construction (0).
 */
package com.drabenex.preguntados.battlegrounds.tournament.progression.tower.presenter;

import io.reactivex.ObservableSource;

import com.drabenex.preguntados.battlegrounds.analytics.BattlegroundsAnalytics;
import com.drabenex.preguntados.battlegrounds.tournament.progression.tower.TowerProgressionContract;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.battlegrounds.util.preferences.BattlegroundUserEvents;
import com.drabenex.preguntados.economy.core.domain.action.coins.IncreaseCoins;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.RequestActualBattlegroundRepository;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.TournamentSummary;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.repository.CachedTournamentSummaryRepository;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.repository.TournamentSummaryRepository;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

public class TowerProgressionPresenter implements TowerProgressionContract.Presenter {

    private final TowerProgressionContract.View view;
    private final TournamentSummaryRepository summaryRepository;
    private final RequestActualBattlegroundRepository battlegroundRepository;
    private final AppUser appUser;
    private final BattlegroundUserEvents userEvents;
    private final BattlegroundsAnalytics analytics;
    private final int mode;
    private final ExceptionLogger exceptionLogger;
    private final IncreaseCoins increaseCoins;

    public TowerProgressionPresenter(TowerProgressionContract.View view,
                                     TournamentSummaryRepository summaryRepository,
                                     RequestActualBattlegroundRepository battlegroundRepository,
                                     AppUser appUser,
                                     BattlegroundsAnalytics analytics,
                                     BattlegroundUserEvents userEvents,
                                     ExceptionLogger exceptionLogger,
                                     int mode,
                                     IncreaseCoins increaseCoins) {
        this.view = view;
        this.summaryRepository = summaryRepository;
        this.battlegroundRepository = battlegroundRepository;
        this.appUser = appUser;
        this.userEvents = userEvents;
        this.analytics = analytics;
        this.increaseCoins = increaseCoins;
        this.mode = mode;
        this.exceptionLogger = exceptionLogger;
        // In mode 0 any cached summary is dropped so it gets fetched again
        if (mode == 0) {
            new CachedTournamentSummaryRepository(summaryRepository).cleanCache();
        }
    }

    @Override
    public void onStartBattlePressed() {
        // If the actual battleground is not a TournamentBattleground, cast emits a
        // ClassCastException, which reaches handleError.
        battlegroundRepository
                .requestActualBattleground()
                .cast(TournamentBattleground.class)
                .flatMap(this::fetchSummary)
                .subscribe(TowerProgressionPresenter::ignoreSummary, this::handleError);
    }

    private ObservableSource<TournamentSummary> fetchSummary(TournamentBattleground battleground) throws Exception {
        return summaryRepository.getTournamentSummary(battleground)
                .doOnNext(summary -> startBattleIfActive(battleground, summary));
    }

    private void startBattleIfActive(TournamentBattleground battleground, TournamentSummary summary) throws Exception {
        // The game-creation event is tracked even when the view is no longer active.
        analytics.trackTournamentCreateGame(battleground.getId());
        if (this.view.isActive()) {
            this.view.startBattle(battleground, summary.getCurrentLevelToShow());
        }
    }

    private static void ignoreSummary(TournamentSummary summary) throws Exception {

    }

    @Override
    public void onInfoButtonClicked() {
        analytics.trackTournamentInfoButton();
        if (this.view.isActive()) {
            this.view.showTournamentInfo();
        }
    }

    @Override
    public void onViewAvailable() {
        // Runs before the loading indicator appears, so the info screen can be shown on top on a
        // first visit.
        checkFirstTimeInTournament();
        this.view.showLoading();
        loadTournamentData();
    }

    private void checkFirstTimeInTournament() {
        if (userEvents.isFirstTimeInATournament()) {
            userEvents.saveFirstTimeInATournament();
            analytics.trackTournamentInfoButton();
            this.view.showTournamentInfo();
        }
    }

    private void loadTournamentData() {
        battlegroundRepository
                .requestActualBattleground()
                .cast(TournamentBattleground.class)
                .flatMap(this::showUserAndReward)
                .subscribe(this::showSummaryByStatus, this::handleError);
    }

    private ObservableSource<TournamentSummary> showUserAndReward(TournamentBattleground battleground) throws Exception {
        // User info and reward are shown before the summary request, so they stay on screen even
        // if that request fails.
        this.view.showUserInfo(appUser.getUserPopulable());
        this.view.showTournamentRewardAmount(battleground.getWinReward());
        return summaryRepository.getTournamentSummary(battleground);
    }

    private void showSummaryByStatus(TournamentSummary summary) {
        if (this.view.isActive()) {
            // Any status not listed here, for example an unexpected value from the server, falls
            // through to the start view.
            switch (summary.getStatus()) {
                case "IN_PROGRESS":
                    showContinueProgression(summary);
                    break;
                case "CONSOLATION_PRIZE":
                case "CONSOLATION_PRIZE_ERROR":
                    // Both consolation statuses credit the summary's reward with source
                    // "trivia_rush" each time this branch runs, then show the result.
                    collectReward(summary);
                    break;
                case "LOST":
                case "LOST_ERROR":
                    showProgressionResult(summary);
                    break;
                case "WON":
                    showWonProgression(summary);
                    break;
                default:
                    showStartProgression(summary);
                    break;
            }
            // Loading is hidden only while the view is active, matching the guard above.
            this.view.hideLoading();
        }
    }

    private void showContinueProgression(TournamentSummary summary) {
        this.view.showContinueTournamentButton();
        this.view.showTournamentProgression(summary.getTotalLevels(),
                summary.getCurrentLevel(),
                summary.getLevels(),
                isSpecialMode());
    }

    private void collectReward(TournamentSummary summary) {
        increaseCoins.execute(summary.getReward(), "trivia_rush");
        showProgressionResult(summary);
    }

    private void showProgressionResult(TournamentSummary summary) {
        showResultProgression(summary, isSpecialMode());
    }

    private void showWonProgression(TournamentSummary summary) {
        // A won tournament shows the result only in special mode; in other modes the tower resets
        // to the start state.
        if (isSpecialModeEnabled()) {
            showProgressionResult(summary);
        } else {
            showStartProgression(summary);
        }
    }

    private void showStartProgression(TournamentSummary summary) {
        this.view.showStartTournamentButton();
        this.view.showTournamentProgression(summary.getTotalLevels(),
                0,
                summary.getLevels(),
                isSpecialMode());
    }

    private void showResultProgression(TournamentSummary summary, boolean isSpecialModeEnable) {
        this.view.hideAllButtons();
        this.view.showTournamentProgression(summary.getTotalLevels(),
                summary.getCurrentLevel(),
                summary.getLevels(),
                isSpecialModeEnable);
        this.view.showTournamentResultView();
    }

    private boolean isSpecialMode() {
        return isSpecialModeEnabled();
    }

    private boolean isSpecialModeEnabled() {
        // Only mode 1 counts as special; mode 0 only affects cache clearing, and any other value
        // is neither.
        return this.mode == 1;
    }

    private void handleError(Throwable error) {
        // Errors are logged whether or not the view is still active.
        exceptionLogger.log(error);
        if (this.view.isActive()) {
            this.view.hideLoading();
            this.view.onUnknownError();
        }
    }
}
