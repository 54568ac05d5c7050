/*
 * Turns the dialog's view callbacks into tracking and notifications, keeping no state beyond what
 * the constructor sets, so each callback can run any number of times and reports again each time.
 * Creation tracks the popup first and then fills the view with a new view model. The watch and buy
 * taps record the same click event before notifying, while closing skips tracking and only
 * notifies.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.classic.presenter;

import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.ClickButtonEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.SecondChanceRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.ShowPopupEvent;
import com.drabenex.preguntados.battlegrounds.battle.result.classic.TournamentSecondChanceContract$Presenter;
import com.drabenex.preguntados.battlegrounds.battle.result.classic.TournamentSecondChanceContract$View;
import com.drabenex.preguntados.battlegrounds.battle.result.classic.view.TournamentSecondChanceDialogNotifier;
import com.drabenex.preguntados.battlegrounds.battle.result.classic.view.model.ResourceProvider;
import com.drabenex.preguntados.battlegrounds.battle.result.classic.view.model.TournamentSecondChanceViewModel;

/**
 * The tournament's second chance offer: the pro version (no reward videos) offers to buy it with coins, the
 * other one a video. The popup and the taps on its offers are tracked with the tower level; each choice goes to
 * the result screen's presenter through the notifier.
 */
public class TournamentSecondChancePresenter implements TournamentSecondChanceContract$Presenter {

    private final TournamentSecondChanceContract$View view;
    /**
     * Goes into every tracked event, the popup's and the clicks' alike.
     */
    private final int towerLevel;
    private final SecondChanceRewardTracker tracker;
    private final TournamentSecondChanceDialogNotifier notifier;
    /**
     * Never branched on here; only TournamentSecondChanceViewModel reads it to choose between the
     * two offers.
     */
    private final boolean isPro;
    private final ResourceProvider resourceProvider;
    /**
     * Only forwarded to the view model, together with resourceProvider.
     */
    private final int secondChancePrice;

    public TournamentSecondChancePresenter(TournamentSecondChanceContract$View view, int towerLevel,
                                           SecondChanceRewardTracker tracker, TournamentSecondChanceDialogNotifier notifier,
                                           boolean isPro, ResourceProvider resourceProvider, int secondChancePrice) {
        this.view = view;
        this.towerLevel = towerLevel;
        this.tracker = tracker;
        this.notifier = notifier;
        this.isPro = isPro;
        this.resourceProvider = resourceProvider;
        this.secondChancePrice = secondChancePrice;
    }

    /**
     * Tracking comes before showInfo, and each call builds a fresh view model from the same three
     * values.
     */
    @Override
    public void onViewCreated() {
        tracker.showPopup(ShowPopupEvent.triviaRush(towerLevel));
        view.showInfo(new TournamentSecondChanceViewModel(isPro, secondChancePrice, resourceProvider));
    }

    @Override
    public void onWatchTapped() {
        tracker.clickedButton(ClickButtonEvent.triviaRush(towerLevel));
        notifier.notifyWatchTapped();
    }

    /**
     * Uses the very same ClickButtonEvent as onWatchTapped, so the tracked data alone does not
     * tell a buy from a watch.
     */
    @Override
    public void onBuyTapped() {
        tracker.clickedButton(ClickButtonEvent.triviaRush(towerLevel));
        notifier.notifyBuyTapped();
    }

    /**
     * Closing is not tracked; it only reaches the notifier.
     */
    @Override
    public void onCloseTapped() {
        notifier.notifyCloseTapped();
    }
}
