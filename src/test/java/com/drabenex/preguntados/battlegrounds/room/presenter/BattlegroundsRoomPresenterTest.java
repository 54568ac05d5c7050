/*
 * Exercises the room presenter's click handling. Coin balances come from a GetCoins stub, and
 * recording fakes capture the view's navigation and errors, the analytics event keys and the last
 * battleground saved. Each presenter gets fresh fakes, but all of them write into the same three
 * lists, so one test can click twice and assert both outcomes in order. A classic room priced at
 * 50 opens with 50 coins and not with 49. A tournament in progress opens with 0 coins and is saved
 * as last played, while a new one is not. A failing coin lookup must end in the view's error call
 * for both kinds of room.
 */
package com.drabenex.preguntados.battlegrounds.room.presenter;

import static org.junit.Assert.assertEquals;

import com.drabenex.preguntados.analytics.AnalyticsTracker;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.preguntados.battlegrounds.analytics.BattlegroundsAnalytics;
import com.drabenex.preguntados.battlegrounds.room.BattlegroundsRoomContract;
import com.drabenex.preguntados.battlegrounds.util.preferences.BattlegroundUserEvents;
import com.drabenex.preguntados.battlegrounds.v2.core.domain.FinishedTournament;
import com.drabenex.preguntados.economy.core.domain.action.coins.GetCoins;
import com.drabenex.preguntados.economy.core.domain.model.Coins;
import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.classic.ClassicBattleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

/**
 * The trivia rush room: a tapped room opens when the user's coins pay its price and offers the mini shop otherwise;
 * a tournament already in progress is re-entered with no coin check, and it is remembered as the last one played.
 */
public class BattlegroundsRoomPresenterTest {

    /**
     * Navigation, mini shop and error labels from the view, in call order.
     */
    private final List<String> shown = new ArrayList<>();
    /**
     * Event keys from both tracker overloads; attributes are ignored.
     */
    private final List<UserInfoKey> tracked = new ArrayList<>();
    /**
     * Battleground ids passed to saveLastBattlegroundPlayed.
     */
    private final List<Long> savedLast = new ArrayList<>();

    @Test
    public void classicRoomOpensWhenTheCoinsPayItsPriceAndOffersTheMiniShopOtherwise() {
        // The second constructor value, 50, is the price the coin check compares against in this
        // test.
        ClassicBattleground room = new ClassicBattleground(7L, 50, 100, 50, "house_001");

        // 50 coins exactly meet the price of 50, so the room opens; 49 coins fall one short, so
        // the mini shop is offered.
        presenterWithCoins(50).onBattlegroundClicked(room);
        presenterWithCoins(49).onBattlegroundClicked(room);

        assertEquals(List.of("battle 7", "no coins"), shown);
        assertEquals(List.of(PreguntadosUserInfoKey.BATTLE_ENTER_ROOM, PreguntadosUserInfoKey.BATTLE_SHOW_MINISHOP), tracked);
        // Opening a classic room saves nothing as last played.
        assertEquals(List.of(), savedLast);
    }

    @Test
    public void tournamentInProgressIsReenteredWithoutCoinsButANewOneMustBePaid() {
        // With 0 coins the tournament in progress still opens, while the new one gets the no-coins
        // path.
        presenterWithCoins(0).onBattlegroundClicked(tournament(3L, true));
        presenterWithCoins(0).onBattlegroundClicked(tournament(4L, false));

        assertEquals(List.of("tournament 3", "no coins"), shown);
        assertEquals(List.of(PreguntadosUserInfoKey.TOURNAMENT_ENTER_ROOM, PreguntadosUserInfoKey.TOURNAMENT_SHOW_MINISHOP), tracked);
        // Only the re-entered tournament's id is saved.
        assertEquals(List.of(3L), savedLast);
    }

    @Test
    public void aFailedCoinLookupShowsTheErrorInsteadOfCrashingTheClick() {
        // Emits an error in place of a balance.
        GetCoins failing = new GetCoins() {
            @Override
            public Observable<Coins> execute() {
                return Observable.error(new IllegalStateException("no wallet"));
            }
        };

        presenter(failing).onBattlegroundClicked(new ClassicBattleground(7L, 50, 100, 50, "house_001"));
        presenter(failing).onBattlegroundClicked(tournament(4L, false));

        // Both clicks end in onUnknownError, with no navigation or mini shop label before them.
        assertEquals(List.of("error", "error"), shown);
    }

    /**
     * Tower tournaments built here differ only in id and in-progress flag; their end time is the
     * current moment.
     */
    private static TournamentBattleground tournament(long id, boolean inProgress) {
        return new TournamentBattleground(id, 30, 500, "tournament_001", TournamentBattleground.Mode.TOWER,
                Calendar.getInstance(), inProgress);
    }

    /**
     * Wraps a fixed balance in a GetCoins that emits it once and completes.
     */
    private BattlegroundsRoomPresenter presenterWithCoins(long coins) {
        return presenter(new GetCoins() {
            @Override
            public Observable<Coins> execute() {
                return Observable.just(new Coins(coins));
            }
        });
    }

    /**
     * The analytics wrapper gets the recording tracker plus null and false for its other
     * arguments, and the error handler lambda ignores every throwable.
     */
    private BattlegroundsRoomPresenter presenter(GetCoins getCoins) {
        AnalyticsTracker tracker = new AnalyticsTracker() {
            @Override
            public void trackCustomEvent(UserInfoKey key) {
                tracked.add(key);
            }

            @Override
            public void trackCustomEvent(UserInfoKey key, UserInfoAttributes attributes) {
                tracked.add(key);
            }
        };
        // Only saving the last played battleground is overridden and recorded.
        BattlegroundUserEvents userEvents = new BattlegroundUserEvents(null, 1L) {
            @Override
            public void saveLastBattlegroundPlayed(long battlegroundId) {
                savedLast.add(battlegroundId);
            }
        };
        return new BattlegroundsRoomPresenter(new RecordingView(), null, null, userEvents, throwable -> { },
                new BattlegroundsAnalytics(tracker, null, false), getCoins);
    }

    /**
     * isActive always returns true.
     */
    private class RecordingView implements BattlegroundsRoomContract.View {
        @Override public boolean isActive() { return true; }
        @Override public void createBattlegrounds(List<Battleground> battlegrounds) { }
        @Override public void goToBattle(ClassicBattleground battleground) { shown.add("battle " + battleground.getId()); }
        @Override public void goToTournament(TournamentBattleground battleground) { shown.add("tournament " + battleground.getId()); }
        @Override public void showFinishedTournament(FinishedTournament byUser) { }
        @Override public void close() { }
        @Override public void showUserCoins(long userCoins) { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showInfoPopup() { }
        @Override public void onUnknownError() { shown.add("error"); }
        @Override public void noEnoughCoinsToBattle() { shown.add("no coins"); }
        @Override public void startBattlegroundsPresentation() { }
    }
}
