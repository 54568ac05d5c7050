/*
 * Kotlin one-argument function that TriviaLiveButton subscribes to dashboard lifecycle events,
 * forwarding only RESUMED to the button's presenter.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.presentation;

import com.drabenex.preguntados.ui.dashboard.modes.DashboardLifecycleEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ModeChangeListener extends Lambda implements Function1 {
    final TriviaLiveButton button;

    ModeChangeListener(TriviaLiveButton triviaLiveButton) {
        super(1);
        this.button = triviaLiveButton;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a DashboardLifecycleEvent or null, since any other type fails the
        // cast; Unit is returned to satisfy Function1.
        onModeChanged((DashboardLifecycleEvent) o);
        return Unit.INSTANCE;
    }

    public final void onModeChanged(DashboardLifecycleEvent event) {
        // Every other event, and null, is ignored.
        if (event == DashboardLifecycleEvent.RESUMED) {
            TriviaLiveButton.presenterOf(this.button).onDashboardResumed();
        }
    }
}
