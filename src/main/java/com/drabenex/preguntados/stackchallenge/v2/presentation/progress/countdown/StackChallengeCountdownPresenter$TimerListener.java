/*
 * Receives one presenter's timer callbacks, forwarding each tick as a remaining-time update and
 * the finish as a refresh, both gated on an active view.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.progress.countdown;

import com.drabenex.preguntados.utils.countdown.GenericCountDownTimer;

public final class StackChallengeCountdownPresenter$TimerListener implements GenericCountDownTimer.Listener {
    final StackChallengeCountdownPresenter presenter;

    StackChallengeCountdownPresenter$TimerListener(StackChallengeCountdownPresenter stackChallengeCountdownPresenter) {
        this.presenter = stackChallengeCountdownPresenter;
    }

    public void onTimerFinished() {
        // Clears the stored challenge even when the view is no longer active, so the data is
        // dropped before any refresh.
        this.presenter.stackChallengeRepository.clear();
        this.presenter.doIfViewIsActive(new StackChallengeCountdownPresenter$RefreshViewAction(this));
    }

    public void onTimerTick(long remainingMilliseconds) {
        this.presenter.doIfViewIsActive(new StackChallengeCountdownPresenter$ShowRemainingTimeAction(this, remainingMilliseconds));
    }
}
