/*
 * Deferred call that the timer listener runs when the countdown finishes. Invoking it asks the
 * presenter to refresh its view, but only after the presenter has confirmed the view is still
 * active.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.progress.countdown;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StackChallengeCountdownPresenter$RefreshViewAction extends Lambda<Unit> implements Function0<Unit> {
    final StackChallengeCountdownPresenter$TimerListener listener;

    StackChallengeCountdownPresenter$RefreshViewAction(StackChallengeCountdownPresenter$TimerListener listener) {
        super(0);
        this.listener = listener;
    }

    public final void perform() {
        this.listener.presenter.refreshView();
    }

    public Unit invoke() {
        perform();
        return Unit.INSTANCE;
    }
}
