/*
 * Shared zero-argument factory handed to Kotlin lazy by both feature views; each invoke builds a
 * new CountdownTimer on the computation scheduler, so every card counts down on its own.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import com.drabenex.preguntados.ladder.presentation.countdown.CountdownTimer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CountdownTimerProvider extends Lambda<CountdownTimer> implements Function0<CountdownTimer> {
    public static final CountdownTimerProvider INSTANCE = new CountdownTimerProvider();

    CountdownTimerProvider() {
        super(0);
    }

    public final CountdownTimer invoke() {
        return new CountdownTimer();
    }
}
