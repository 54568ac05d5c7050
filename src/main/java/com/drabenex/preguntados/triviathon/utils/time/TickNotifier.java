/*
 * Carries one tick's remaining time to a countdown listener. Each instance is made for a single
 * tick and passes its stored milliseconds to onTimerTick only when the Optional holding the
 * listener has a value.
 */
package com.drabenex.preguntados.triviathon.utils.time;

import com.annimon.stream.function.Consumer;
import kotlin.jvm.internal.Intrinsics;
final class TickNotifier implements Consumer<SingleCountdownTimer.OnCountdownListener> {
    final long millisUntilFinished;

    TickNotifier(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
    }

    @Override
    public final void accept(SingleCountdownTimer.OnCountdownListener onCountdownListener) {
        Intrinsics.checkParameterIsNotNull(onCountdownListener, "onCountdownListener");
        onCountdownListener.onTimerTick(this.millisUntilFinished);
    }
}
