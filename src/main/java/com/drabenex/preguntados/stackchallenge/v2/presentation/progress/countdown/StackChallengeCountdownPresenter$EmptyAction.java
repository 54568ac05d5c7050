/*
 * No-op completion action for the countdown presenter's subscription, so a challenge lookup that
 * finds nothing simply does nothing.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.progress.countdown;

import io.reactivex.functions.Action;

final class StackChallengeCountdownPresenter$EmptyAction implements Action {
    public static final StackChallengeCountdownPresenter$EmptyAction INSTANCE = new StackChallengeCountdownPresenter$EmptyAction();

    StackChallengeCountdownPresenter$EmptyAction() {
    }

    public final void run() {
    }
}
