/*
 * Drives the battlegrounds room screen. On activity creation it loads the battlegrounds and the
 * recently finished tournaments together behind a loading indicator, shows both, and may start a
 * first-access presentation. On a click it fetches the user's coins and routes to a classic
 * battle, a tournament, or the not-enough-coins view. The coin balance is refetched on resume and
 * after coins are added. Failures are logged and shown as an unknown error through handleError,
 * and view calls from callbacks mostly pass through runIfActive.
 */
package com.drabenex.preguntados.battlegrounds.room.presenter;

import androidx.core.util.Pair;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.annimon.stream.Stream;
import com.drabenex.preguntados.battlegrounds.analytics.BattlegroundsAnalytics;
import com.drabenex.preguntados.battlegrounds.room.BattlegroundsRoomContract;
import com.drabenex.preguntados.battlegrounds.util.preferences.BattlegroundUserEvents;
import com.drabenex.preguntados.battlegrounds.v2.core.domain.FinishedTournament;
import com.drabenex.preguntados.battlegrounds.v2.core.repository.RecentFinishedTournaments;
import com.drabenex.preguntados.economy.core.domain.model.Coins;
import com.drabenex.preguntados.economy.core.domain.action.coins.GetCoins;
import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.BattlegroundVisitor;
import com.drabenex.preguntados.model.battlegrounds.battleground.classic.ClassicBattleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.BattlegroundsRepository;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.CachedBattlegroundsRepository;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Manages the Battlegrounds Room Mechanism, it acts as an intermediary between the data layer and the Battlegrounds Room view
 */
public class BattlegroundsRoomPresenter implements BattlegroundsRoomContract.Presenter {

    final BattlegroundsRoomContract.View view;
    private final BattlegroundsRepository battlegroundsRepository;
    private final ExceptionLogger exceptionLogger;
    final BattlegroundsAnalytics analytics;
    final BattlegroundUserEvents battlegroundUserEvents;
    final GetCoins getCoins;
    private final RecentFinishedTournaments recentFinishedTournaments;


    public BattlegroundsRoomPresenter(BattlegroundsRoomContract.View view,
                                      BattlegroundsRepository battlegroundsRepository,
                                      RecentFinishedTournaments recentFinishedTournaments,
                                      BattlegroundUserEvents battlegroundUserEvents,
                                      ExceptionLogger exceptionLogger,
                                      BattlegroundsAnalytics analytics,
                                      GetCoins getCoins) {
        this.view = view;
        this.exceptionLogger = exceptionLogger;
        this.analytics = analytics;
        this.recentFinishedTournaments = recentFinishedTournaments;
        this.battlegroundsRepository = battlegroundsRepository;
        this.battlegroundUserEvents = battlegroundUserEvents;
        this.getCoins = getCoins;
        // Resets the static cache in CachedBattlegroundsRepository each time a presenter is built,
        // before onActivityCreated requests battlegrounds.
        CachedBattlegroundsRepository.cleanCache();
    }

    @Override
    public void onBattlegroundClicked(Battleground battleground) {
        // The visitor dispatches on the concrete battleground type, so each subtype gets its own
        // entry rule.
        battleground.visit(new BattlegroundVisitor() {
            @Override
            public void accept(ClassicBattleground battleground) {
                // A coin lookup error goes to handleError instead of out of onBattlegroundClicked.
                getCoins.execute()
                        .singleOrError()
                        .subscribe(userCoins -> {
                            // A classic battle needs enough coins every time. With 50 coins and a
                            // price that hasCoinsToPay rejects, analytics records the minishop
                            // case and the view gets noEnoughCoinsToBattle instead of navigation.
                            if (userCoins.hasCoinsToPay(battleground.getPrice())) {
                                analytics.trackBattleEnterRoom(battleground.getId());
                                // Navigation is guarded because the coin lookup may finish after
                                // the view has gone inactive.
                                runIfActive(() -> goToBattleRoom(battleground));
                            } else {
                                analytics.trackBattleShowMinishop(battleground.getId());
                                runIfActive(view::noEnoughCoinsToBattle);
                            }
                        }, throwable -> handleError(throwable));
            }

            private void goToBattleRoom(ClassicBattleground battleground) {
                view.goToBattle(battleground);
            }

            @Override
            public void accept(TournamentBattleground battleground) {
                getCoins.execute()
                        .singleOrError()
                        .subscribe(userCoins -> {
                            // A tournament already in progress is entered without a coin check.
                            // For example, an in-progress tournament opens even with 0 coins,
                            // while one not in progress needs hasCoinsToPay to pass.
                            if (battleground.isInProgress() || userCoins.hasCoinsToPay(battleground.getPrice())) {
                                // Only the tournament path records the last battleground played,
                                // and it does so before navigating.
                                battlegroundUserEvents.saveLastBattlegroundPlayed(battleground.getId());
                                analytics.trackTournamentEnterRoom();
                                runIfActive(() -> goToTournamentRoom(battleground));
                            } else {
                                analytics.trackTournamentShowMinishop(battleground.getId());
                                runIfActive(view::noEnoughCoinsToBattle);
                            }
                        }, throwable -> handleError(throwable));
            }

            private void goToTournamentRoom(TournamentBattleground battleground) {
                view.goToTournament(battleground);
            }
        });
    }

    private boolean isFirstUserAccess() {
        return battlegroundUserEvents.isFirstUserAccessToBattlegrounds();
    }

    @Override
    public void coinsAdded() {
        refreshUserCoins();
    }

    @Override
    public void onInfoButtonClicked() {
        analytics.trackBattleInfoButton();
        runIfActive(view::showInfoPopup);
    }

    @Override
    public void onActivityCreated() {
        // zip pairs the first emission of the repository with the first list of finished
        // tournaments. Nothing is shown until both have emitted, and an error from either source
        // goes to handleError.
        Observable.zip(
                battlegroundsRepository.requestBattlegrounds(),
                recentFinishedTournaments.find().toObservable(),
                Pair::create)
                .compose(RXUtils.applySchedulers())
                .doOnSubscribe(subscription -> showLoadingOnSubscribe(subscription))
                .doFinally(() -> hideLoading())
                .subscribe(
                        result -> onZipResult(result),
                        throwable -> handleError(throwable)
                );
    }

    private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        runIfActive(view::showLoading);
    }

    private void hideLoading() throws Exception {
        runIfActive(view::hideLoading);
    }

    /**
     * The pair's first element is the battlegrounds keyed by id, and the second is the finished
     * tournaments list.
     */
    private void onZipResult(Pair<LinkedHashMap<Long, Battleground>, List<FinishedTournament>> pair) throws Exception {
        handleBattlegrounds(pair.first, pair.second);
    }

    private void handleBattlegrounds(LinkedHashMap<Long, Battleground> events, List<FinishedTournament> finishedTournaments) {
        runIfActive(() -> showFinishedTournaments(events, finishedTournaments));
    }

    private void showFinishedTournaments(LinkedHashMap<Long, Battleground> events, List<FinishedTournament> finishedTournaments) {
        // Battlegrounds are created first, then each finished tournament is shown in list order.
        handleBattlegrounds(events);

        Stream.of(finishedTournaments)
                .forEach(view::showFinishedTournament);
    }

    @Override
    public void onResume() {
        refreshUserCoins();
    }

    @Override
    public void onCloseButtonClicked() {
        runIfActive(view::close);
    }

    /**
     * Every error path in this presenter ends here. It logs first, then shows the generic error
     * only if the view is active.
     */
    private void handleError(Throwable throwable) {
        exceptionLogger.log(throwable);
        runIfActive(view::onUnknownError);
    }

    private void handleBattlegrounds(LinkedHashMap<Long, Battleground> events) {
        // An empty map counts as a failure, so the user sees the unknown-error view rather than an
        // empty room.
        if (events.size() > 0) {
            runIfActive(() -> showBattlegrounds(events));

            // The presentation starts before the first-access flag is saved, and the save happens
            // whether or not the view was active.
            if (isFirstUserAccess()) {
                runIfActive(view::startBattlegroundsPresentation);
                battlegroundUserEvents.saveFirstUserAccessToBattlegrounds();
            }
        } else {
            runIfActive(view::onUnknownError);
        }
    }

    private void showBattlegrounds(LinkedHashMap<Long, Battleground> events) {
        // Copying values() from the LinkedHashMap keeps the map's insertion order in the list the
        // view receives.
        view.createBattlegrounds(new ArrayList<>(events.values()));
    }

    private void refreshUserCoins() {
        // Unlike the click path there is no singleOrError, so each emission from getCoins updates
        // the displayed quantity. The view call here is not wrapped in runIfActive.
        getCoins.execute()
                .map(coins -> coins.getQuantity())
                .subscribe(
                        quantity -> view.showUserCoins(quantity),
                        throwable -> handleError(throwable)
                );
    }

    /**
     * Runs the action only when the view reports active, and otherwise drops it silently.
     */
    private void runIfActive(Runnable runnable) {
        if (view.isActive()) runnable.run();
    }
}
