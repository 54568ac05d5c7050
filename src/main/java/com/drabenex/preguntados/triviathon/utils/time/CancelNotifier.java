/*
 * Stateless callback that tells a countdown listener its timer was canceled, so a single shared
 * instance can be handed to the optional listener on every cancel.
 */
package com.drabenex.preguntados.triviathon.utils.time;

import com.annimon.stream.function.Consumer;
import kotlin.jvm.internal.Intrinsics;
final class CancelNotifier implements Consumer<SingleCountdownTimer.OnCountdownListener> {
    public static final CancelNotifier INSTANCE = new CancelNotifier();

    @Override
    public final void accept(SingleCountdownTimer.OnCountdownListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "obj");
        listener.onTimerCanceled();
    }
}
