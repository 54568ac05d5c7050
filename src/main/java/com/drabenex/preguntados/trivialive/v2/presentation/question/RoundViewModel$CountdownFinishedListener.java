/*
 * Completion handler of the countdown subscription started in startCountdown: once the last tick
 * has been emitted, or with no ticks at all for a zero-second countdown, it posts false to the
 * answers-blocked flag.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.question;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RoundViewModel$CountdownFinishedListener extends Lambda implements Function0 {
    final RoundViewModel viewModel;

    @Override
    public Object invoke() {
        onCountdownFinished();
        return Unit.INSTANCE;
    }

    public final void onCountdownFinished() {
        RoundViewModel.access$unblockAnswers(viewModel);
    }

    RoundViewModel$CountdownFinishedListener(RoundViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }
}
