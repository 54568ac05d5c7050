/*
 * Supplies a new SingleCountdownTimer each time it is invoked. The fragment's lazy delegate calls
 * this shared INSTANCE only once per fragment, so each fragment gets its own timer.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.info.view;

import com.drabenex.preguntados.triviathon.utils.time.SingleCountdownTimer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SingleModeInfoFragmentCountdownTimerFactory extends Lambda<SingleCountdownTimer> implements Function0<SingleCountdownTimer> {
    public static final SingleModeInfoFragmentCountdownTimerFactory INSTANCE = new SingleModeInfoFragmentCountdownTimerFactory();

    SingleModeInfoFragmentCountdownTimerFactory() {
        super(0);
    }

    @Override
    public final SingleCountdownTimer invoke() {
        return new SingleCountdownTimer();
    }
}
