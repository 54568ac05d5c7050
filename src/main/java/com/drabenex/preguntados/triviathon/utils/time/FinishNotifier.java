/*
 * Stateless callback that tells a countdown listener its timer ran to the end, so a single shared
 * instance can be handed to the optional listener on every finish.
 */
package com.drabenex.preguntados.triviathon.utils.time;

import com.annimon.stream.function.Consumer;
import kotlin.jvm.internal.Intrinsics;
final class FinishNotifier implements Consumer<SingleCountdownTimer.OnCountdownListener> {
    public static final FinishNotifier INSTANCE = new FinishNotifier();

    @Override
    public final void accept(SingleCountdownTimer.OnCountdownListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "obj");
        listener.onTimerFinished();
    }
}
