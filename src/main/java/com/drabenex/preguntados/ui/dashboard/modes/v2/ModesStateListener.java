/*
 * Adapts ModesStateStream events to GameModesView as a Kotlin one-argument function. RESUMED
 * triggers the single-mode refresh, UPDATED refreshes the mode buttons, and every other state is
 * ignored. It returns Unit because Function1 must return a value.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v2;

import com.drabenex.preguntados.ui.dashboard.modes.ModesState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ModesStateListener extends Lambda implements Function1 {
    final GameModesView view;

    @Override
    public Object invoke(Object o) {
        onStateChanged((ModesState) o);
        return Unit.INSTANCE;
    }

    public final void onStateChanged(ModesState it) {
        switch (it) {
            default:
                return;
            case RESUMED:
                GameModesView.onModesResumed(this.view);
                return;
            case UPDATED:
                GameModesView.onModesUpdated(this.view);
        }
    }

    ModesStateListener(GameModesView view) {
        // The 1 passed to Lambda is the function's arity and matches Function1.
        super(1);
        this.view = view;
    }
}
