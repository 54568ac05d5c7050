/*
 * Drives the second chance presenter through its view-created, tap and close callbacks, and
 * records tracker calls and the dialog events forwarded by the notifier in one ordered list. The
 * view model the presenter pushes to its view lambda is kept in a field, so visibility and price
 * can be checked afterwards. The presenter is built with tower level 4 and price 150, so every
 * tracked event must carry level 4 and the shown price must read "150".
 */
package com.drabenex.preguntados.battlegrounds.battle.result.classic.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.ClickButtonEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.SecondChanceRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.ShowPopupEvent;
import com.drabenex.preguntados.battlegrounds.battle.result.classic.view.TournamentSecondChanceDialog$Events;
import com.drabenex.preguntados.battlegrounds.battle.result.classic.view.TournamentSecondChanceDialogNotifier;
import com.drabenex.preguntados.battlegrounds.battle.result.classic.view.model.TournamentSecondChanceViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The trivia rush tournament's second chance offer: the pro version offers to buy it with coins, the other one a
 * video; the popup and the offer taps are tracked with the tower level, and each choice reaches the result
 * screen's presenter through the notifier (a close is not tracked as a tap).
 */
public class TournamentSecondChancePresenterTest {

    /**
     * Tracker calls and notifier events share this list so their relative order can be asserted:
     * the popup is tracked before the click, and the click before the forwarded buy.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * One tower level for each tracker call, whether popup or click.
     */
    private final List<Integer> trackedLevels = new ArrayList<>();
    /**
     * The last view model the presenter pushed to its view; it stays null until onViewCreated
     * runs.
     */
    private TournamentSecondChanceViewModel shown;

    private final SecondChanceRewardTracker tracker = new SecondChanceRewardTracker() {
        @Override
        public void clickedButton(ClickButtonEvent event) {
            events.add("tracked click");
            trackedLevels.add(event.getTowerLevel());
        }

        @Override
        public void showPopup(ShowPopupEvent event) {
            events.add("tracked popup");
            trackedLevels.add(event.getTowerLevel());
        }
    };

    /**
     * One notifier for each test instance; every call to presenter() registers another observer on
     * it.
     */
    private final TournamentSecondChanceDialogNotifier notifier = new TournamentSecondChanceDialogNotifier();

    /**
     * The observer is registered before the presenter exists, so every forwarded choice lands in
     * events. The string lookup returns "text" for any resource id.
     */
    private TournamentSecondChancePresenter presenter(boolean pro) {
        notifier.registerObserver(new TournamentSecondChanceDialog$Events() {
            @Override
            public void onWatchVideoRewardTapped() {
                events.add("watch");
            }

            @Override
            public void onBuySecondChance() {
                events.add("buy");
            }

            @Override
            public void onCloseSecondChance() {
                events.add("close");
            }
        });
        // Arguments in order: a view that stores the model, tower level 4, the recording tracker,
        // the notifier, the version flag, the string lookup and the coin price 150.
        return new TournamentSecondChancePresenter(viewModel -> shown = viewModel, 4, tracker, notifier, pro,
                resId -> "text", 150);
    }

    @Test
    public void proVersionOffersToBuyWithCoinsAndTheBuyReachesTheResultScreen() {
        TournamentSecondChancePresenter presenter = presenter(true);

        presenter.onViewCreated();
        // Expected order: the popup is tracked when the view is created, then the tap is tracked,
        // then the buy is forwarded.
        presenter.onBuyTapped();

        assertTrue(shown.isBuyWithCoinsVisible());
        assertFalse(shown.isWatchVideoVisible());
        assertEquals("150", shown.price());
        assertEquals(List.of("tracked popup", "tracked click", "buy"), events);
        // Both tracker calls carry the tower level given to the presenter.
        assertEquals(List.of(4, 4), trackedLevels);
    }

    @Test
    public void freeVersionOffersTheVideoAndACloseIsNotTrackedAsATap() {
        TournamentSecondChancePresenter presenter = presenter(false);

        presenter.onViewCreated();
        presenter.onWatchTapped();
        // The close reaches the observer but adds no tracker entry, so the list ends with "close"
        // right after "watch".
        presenter.onCloseTapped();

        assertTrue(shown.isWatchVideoVisible());
        assertEquals(List.of("tracked popup", "tracked click", "watch", "close"), events);
    }
}
