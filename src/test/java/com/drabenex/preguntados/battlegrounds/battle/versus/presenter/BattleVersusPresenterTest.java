/*
 * Runs the versus presenter's onResume against a view that records the user, price, mode and
 * reward calls, then compares the recorded order. Only the view, the battleground and the player
 * view model factory are supplied, and every other dependency is null. The two battlegrounds
 * differ only in price and win reward, and each expected list shows which branch that room takes.
 */
package com.drabenex.preguntados.battlegrounds.battle.versus.presenter;

import static org.junit.Assert.assertEquals;

import com.drabenex.preguntados.battlegrounds.battle.versus.BattleVersusContract$View;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModel;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModelFactory;
import com.drabenex.preguntados.model.battlegrounds.battleground.classic.ClassicBattleground;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The trivia rush versus screen shows the room's price and win reward on resume: a free room shows the free
 * label instead of a price, and a room without a win reward hides the reward instead of showing a zero.
 */
public class BattleVersusPresenterTest {

    /**
     * Labels in the order the view received them; view calls the tests don't check record nothing.
     */
    private final List<String> shown = new ArrayList<>();

    @Test
    public void freeRoomWithoutRewardShowsTheFreeLabelAndHidesTheReward() {
        // The assertions show that the second and third constructor values are the price and the
        // win reward; both are 0 here, so "free" takes the place of a price and the reward is
        // hidden.
        presenterFor(new ClassicBattleground(1L, 0, 0, 0, "house_001")).onResume();

        assertEquals(List.of("user", "free", "normal", "hide reward"), shown);
    }

    @Test
    public void paidRoomShowsItsPriceAndWinReward() {
        // A price of 50 and a win reward of 120 appear as "price 50" and "reward 120"; the fourth
        // value, 60, shows up nowhere in the list.
        presenterFor(new ClassicBattleground(2L, 50, 120, 60, "house_001")).onResume();

        assertEquals(List.of("user", "price 50", "normal", "reward 120"), shown);
    }

    /**
     * The factory returns null for any user, so showUserInfo receives null and only the fact of
     * the call is recorded.
     */
    private BattleVersusPresenter presenterFor(ClassicBattleground battleground) {
        PlayerViewModelFactory players = new PlayerViewModelFactory(null) {
            @Override
            public PlayerViewModel create(AppUser user) {
                return null;
            }
        };
        return new BattleVersusPresenter(new RecordingView(), null, null, null, null, null, battleground, null, null,
                players, null);
    }

    /**
     * Records only user info, price, reward and mode calls; isActive always returns true here.
     */
    private class RecordingView implements BattleVersusContract$View {
        @Override public void showNormalMode() { shown.add("normal"); }
        @Override public void disableBackButton() { }
        @Override public void playSearchingOpponentSound() { }
        @Override public void startSearchingOpponentAnimation() { }
        @Override public void stopSearchingOpponentAnimation() { }
        @Override public void showUserInfo(PlayerViewModel playerViewModel) { shown.add("user"); }
        @Override public void showOpponentInfo(PlayerViewModel playerViewModel) { }
        @Override public void showFreePrice() { shown.add("free"); }
        @Override public void showPrice(int price) { shown.add("price " + price); }
        @Override public void showReward(int winReward) { shown.add("reward " + winReward); }
        @Override public void hideReward() { shown.add("hide reward"); }
        @Override public void onUnknownError() { }
        @Override public boolean isActive() { return true; }
        @Override public void stopCoinAnimation() { }
        @Override public void hideStartBattleButton() { }
        @Override public void showAbandonedBattleIfViewIsClosed() { }
        @Override public void startBattle() { }
    }
}
