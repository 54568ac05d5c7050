/*
 * Deferred tick action holding the remaining milliseconds reported by the timer. When invoked, it
 * has the presenter build a running countdown text model from that value and hands the model to
 * the presenter's view.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.progress.countdown;

import com.drabenex.preguntados.ui.countdown.viewmodel.CountdownTextViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StackChallengeCountdownPresenter$ShowRemainingTimeAction extends Lambda<Unit> implements Function0<Unit> {
    final long remainingMilliseconds;
    final StackChallengeCountdownPresenter$TimerListener listener;

    StackChallengeCountdownPresenter$ShowRemainingTimeAction(StackChallengeCountdownPresenter$TimerListener listener, long remainingMilliseconds) {
        super(0);
        this.listener = listener;
        this.remainingMilliseconds = remainingMilliseconds;
    }

    public final void perform() {
        // Runs only through doIfViewIsActive, so the view is known to be active when the text is
        // pushed.
        StackChallengeCountdownContract.View view = this.listener.presenter.view;
        CountdownTextViewModel createCountdownTextViewModel = this.listener.presenter.createCountdownTextViewModel(this.remainingMilliseconds);
        view.showRemainingTime(createCountdownTextViewModel);
    }

    public Unit invoke() {
        perform();
        return Unit.INSTANCE;
    }
}
