/*
 * Drives the ranking tournament screen. Every battleground request here casts the result to a
 * tournament and keeps it only if it is a ranking one. A failed cast, or a result that is empty or
 * has more than one item after the filter, becomes an error that onError logs and shows.
 * onViewAvailable then shows the price and the summary. onStartBattlePressed weighs coins against
 * the price to start a battle or open the shop. onShareButtonClicked fetches the summary to share.
 * Many view calls pass through runIfActive, so a detached view is skipped.
 */
package com.drabenex.preguntados.battlegrounds.tournament.progression.ranking.presenter;

import com.drabenex.preguntados.battlegrounds.analytics.BattlegroundsAnalytics;
import com.drabenex.preguntados.battlegrounds.tournament.progression.ranking.RankingProgressionContract;
import com.drabenex.preguntados.economy.core.domain.model.Coins;
import com.drabenex.preguntados.economy.core.domain.action.coins.GetCoins;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.RequestActualBattlegroundRepository;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.model.battlegrounds.tournament.ranking.RankingSummary;
import com.drabenex.preguntados.model.battlegrounds.tournament.ranking.repository.TournamentRankingSummaryRepository;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

public class RankingProgressionPresenter implements RankingProgressionContract.Presenter {

    private final RankingProgressionContract.View view;
    private final RequestActualBattlegroundRepository actualBattlegroundRepository;
    private final TournamentRankingSummaryRepository rankingSummaryRepository;
    private final GetCoins getCoins;
    private final BattlegroundsAnalytics analytics;
    private final ExceptionLogger exceptionLogger;

    public RankingProgressionPresenter(RankingProgressionContract.View view, RequestActualBattlegroundRepository actualBattlegroundRepository, TournamentRankingSummaryRepository rankingSummaryRepository, GetCoins getCoins, BattlegroundsAnalytics analytics, ExceptionLogger exceptionLogger) {
        this.view = view;
        this.actualBattlegroundRepository = actualBattlegroundRepository;
        this.rankingSummaryRepository = rankingSummaryRepository;
        this.getCoins = getCoins;
        this.analytics = analytics;
        this.exceptionLogger = exceptionLogger;
    }

    @Override
    public void onViewAvailable() {
        // Loading is shown before subscribing and hidden in doFinally, which runs after success,
        // error or disposal, so a failed request does not leave the dialog up.
        view.showLoading();
        // The price reaches the view before concatMap starts the summary request for that
        // battleground. Threads are set by RXUtils.applySchedulers.
        actualBattlegroundRepository.requestActualBattleground().cast(TournamentBattleground.class)
                .filter(TournamentBattleground::isARankingTournament)
                .singleOrError()
                .doOnSuccess(this::showPrice)
                .toObservable()
                .concatMap(rankingSummaryRepository::getTournamentSummary)
                .doFinally(this::hideLoadingAfterFetch)
                .compose(RXUtils.applySchedulers())
                .subscribe(this::showSummary, this::onError);
    }

    private void showPrice(TournamentBattleground battleground) throws Exception {
        runIfActive(() -> showTournamentPrice(battleground));
    }

    private void showTournamentPrice(TournamentBattleground battleground) {
        view.showTournamentPrice(battleground.getPrice());
    }

    private void hideLoadingAfterFetch() throws Exception {
        runIfActive(view::hideLoading);
    }

    /**
     * Only NEW and IN_PROGRESS change the screen; any other status leaves it as it was.
     */
    private void showSummary(RankingSummary rankingSummary) {
        switch (rankingSummary.getStatus()) {
            case "NEW":
                view.showNewTournament(rankingSummary);
                break;
            case "IN_PROGRESS":
                view.showInProgressTournament(rankingSummary);
                break;
        }
    }

    @Override
    public void onStartBattlePressed() {
        // Coins load first, then onCoinsLoaded requests the battleground again, so the price
        // checked comes from that request rather than from the value on screen.
        getCoins.execute().subscribe(this::onCoinsLoaded, this::onError);
    }

    private void onCoinsLoaded(Coins coins) throws Exception {
        actualBattlegroundRepository.requestActualBattleground().cast(TournamentBattleground.class)
                .filter(TournamentBattleground::isARankingTournament)
                .singleOrError()
                .subscribe(battleground -> startBattleIfCoinsEnough(coins, battleground), this::onError);
    }

    /**
     * For example, with a price of 50, coins for which hasCoinsToPay(50) is true start the game
     * and record the create-game event. Otherwise only the shop opens and nothing is tracked.
     */
    private void startBattleIfCoinsEnough(Coins coins, TournamentBattleground battleground) throws Exception {
        if (coins.hasCoinsToPay(battleground.getPrice()))
            startNewGame(battleground);
        else
            runIfActive(view::showShop);
    }

    @Override
    public void onInfoPressed() {
        analytics.trackTournamentInfoButton();
        runIfActive(view::showInfo);
    }

    @Override
    public void onShareButtonClicked() {
        actualBattlegroundRepository.requestActualBattleground().cast(TournamentBattleground.class)
                .filter(TournamentBattleground::isARankingTournament)
                .singleOrError()
                .doOnSuccess(this::trackShareButton)
                .toObservable()
                .concatMap(rankingSummaryRepository::getTournamentSummary)
                .doFinally(this::hideLoadingAfterShare)
                .subscribe(this::shareSummary, this::onError);
    }

    private void hideLoadingAfterShare() throws Exception {
        runIfActive(view::hideLoading);
    }

    private void trackShareButton(TournamentBattleground battleground) {
        analytics.trackTournamentProgressShareButton(battleground.getId());
    }

    private void shareSummary(RankingSummary rankingSummary) {
        if (view.isActive())
            view.shareTournamentResult(rankingSummary);
    }


    /**
     * The create-game event is recorded before the activity check, so it counts even when the view
     * has detached.
     */
    private void startNewGame(TournamentBattleground battleground) {
        analytics.trackTournamentCreateGame(battleground.getId());
        runIfActive(() -> startBattle(battleground));
    }

    private void startBattle(TournamentBattleground battleground) {
        view.startBattle(battleground);
    }

    /**
     * Common error sink for these chains. The throwable is always logged, while the error is shown
     * only if the view is active.
     */
    private void onError(Throwable throwable) {
        exceptionLogger.log(throwable);
        runIfActive(view::showUnknownError);
    }

    /**
     * When isActive is false the runnable is dropped, not queued, so a late result has no effect
     * on the view.
     */
    private void runIfActive(Runnable runnable) {
        if (view.isActive())
            runnable.run();
    }
}
