/*
 * Presenter that drives the countdown shown on a tournament battleground item. On creation it
 * shows a single snapshot of the remaining time, measured against server time. When the view
 * becomes visible, it starts the timer from a freshly computed remaining time, and it cancels the
 * timer when the view becomes invisible. Timer callbacks go through the listener class, which
 * reads the view and model factory fields and calls runIfActive.
 */
package com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.presenter;

import com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.TournamentBattlegroundContract$Presenter;
import com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.TournamentBattlegroundContract$View;
import com.drabenex.preguntados.battlegrounds.util.countdown.GenericCountDownTimer;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.ui.countdown.viewmodel.CountdownTextViewModel;
import com.drabenex.preguntados.ui.countdown.viewmodel.CountdownTextViewModelFactory;
import com.drabenex.preguntados.utils.time.ServerTimeProvider;

public class TournamentBattlegroundPresenter implements TournamentBattlegroundContract$Presenter {

    /**
     * Package-private so the listener class in this package can reach the view and the model
     * factory.
     */
    final TournamentBattlegroundContract$View view;
    private final GenericCountDownTimer countDownTimer;
    private final ServerTimeProvider serverTimeProvider;
    private final TournamentBattleground battleground;
    final CountdownTextViewModelFactory countdownViewModelFactory;


    public TournamentBattlegroundPresenter(TournamentBattlegroundContract$View view, GenericCountDownTimer countDownTimer, ServerTimeProvider serverTimeProvider, TournamentBattleground battleground, CountdownTextViewModelFactory countdownViewModelFactory) {
        this.view = view;
        this.countDownTimer = countDownTimer;
        this.serverTimeProvider = serverTimeProvider;
        this.battleground = battleground;
        this.countdownViewModelFactory = countdownViewModelFactory;
    }

    @Override
    public void onViewCreated() {
        // Only builds a static running model here; no timer is started until onViewVisible.
        long remainingTimeToEnd = battleground.remainingTimeToEnd(serverTimeProvider);
        CountdownTextViewModel runningCountdownTextViewModel = countdownViewModelFactory.createRunningCountdownTextViewModel(remainingTimeToEnd);
        view.show(runningCountdownTextViewModel);
    }

    @Override
    public void onViewVisible() {
        // The remaining time is recomputed on every visible call, so a restart does not reuse a
        // stale value. The 500 ms interval means that with 90,000 ms left, ticks arrive about
        // every half second.
        countDownTimer.startTimer(battleground.remainingTimeToEnd(serverTimeProvider), 500L, new TournamentBattlegroundPresenter$1(this));
    }

    @Override
    public void onViewInvisible() {
        // Stops updates while the item is off screen; the next onViewVisible starts the timer
        // again.
        countDownTimer.cancel();
    }

    /**
     * Drops the update when the view is not active.
     */
    final void runIfActive(Runnable runnable) {
        if (view.isActive()) {
            runnable.run();
        }
    }
}
