/*
 * Zero-argument function that builds a CountdownTimer, used by InProgressMissionView as the
 * initializer of its lazy countdownTimer field.
 */
package com.drabenex.preguntados.triviathon.missions.presentation.view.content;

import com.drabenex.preguntados.triviathon.missions.presentation.countdown.CountdownTimer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CountdownTimerProvider extends Lambda<CountdownTimer> implements Function0<CountdownTimer> {
    public static final CountdownTimerProvider INSTANCE = new CountdownTimerProvider();

    CountdownTimerProvider() {
        super(0);
    }

    @Override
    public final CountdownTimer invoke() {
        // Returns a fresh timer per call; the Lazy invokes it at most once per view, so each view
        // owns its own timer.
        return new CountdownTimer();
    }
}
