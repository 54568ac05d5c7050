/*
 * Timer listener that turns each countdown callback into a view update through the presenter it
 * holds. Ticks become a running countdown model, and the finish becomes the closed state. Both
 * callbacks are run through runIfActive, so nothing reaches a view that reports itself inactive.
 */
package com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.presenter;

import com.drabenex.preguntados.battlegrounds.util.countdown.GenericCountDownTimer;
import com.drabenex.preguntados.ui.countdown.viewmodel.CountdownTextViewModel;

class TournamentBattlegroundPresenter$1 implements GenericCountDownTimer.Listener {

    final private TournamentBattlegroundPresenter presenter;

    TournamentBattlegroundPresenter$1(TournamentBattlegroundPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTimerTick(long millisUntilFinished) {
        // The remaining time is captured in the lambda, so the model is built only if the view is
        // still active.
        presenter.runIfActive(() -> showRemainingTime(millisUntilFinished));
    }

    private void showRemainingTime(long millisUntilFinished) {
        CountdownTextViewModel runningCountdownTextViewModel = presenter.countdownViewModelFactory.createRunningCountdownTextViewModel(millisUntilFinished);
        presenter.view.showRemainingTime(runningCountdownTextViewModel);
    }

    @Override
    public void onTimerFinished() {
        presenter.runIfActive(() -> showBattlegroundClosed());
    }

    private void showBattlegroundClosed() {
        presenter.view.showBattlegroundClosed(presenter.countdownViewModelFactory.createFinishedCountdownTextViewModel());
    }
}
