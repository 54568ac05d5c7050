/*
 * Tick handler of the countdown subscription in startCountdown: each remaining-seconds value,
 * counting down to 0, is posted to the view model's countdown LiveData after the starting value
 * that CountdownSubscriber posts on subscribe.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.question;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RoundViewModel$CountdownListener extends Lambda implements Function1 {
    final RoundViewModel viewModel;

    @Override
    public Object invoke(Object o) {
        onCountdown((Long) o);
        return Unit.INSTANCE;
    }

    public final void onCountdown(Long it) {
        RoundViewModel.access$getCountdown$p(viewModel).postValue(it);
    }

    RoundViewModel$CountdownListener(RoundViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
