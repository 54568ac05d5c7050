package com.drabenex.preguntados.minishop.v6.di;

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.minishop.di.ManualMinishopDI;
import com.drabenex.preguntados.minishop.v6.infrastructure.tracker.AmplitudeTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-arity factory behind the shared tracker. The analytics action is built from the context
 * available at first use.
 *
 * Initializer for the shared tracker. One AmplitudeTracker serves every Purchase, view model and
 * presenter.
 */
final class TrackerFactory extends Lambda<AmplitudeTracker> implements Function0<AmplitudeTracker> {
    public static final TrackerFactory INSTANCE = new TrackerFactory();

    TrackerFactory() {
        super(0);
    }

    @Override
    public final AmplitudeTracker invoke() {
        return new AmplitudeTracker(
                AnalyticsFactory.createTrackEventAction(ManualMinishopDI.INSTANCE.getContextProvider$minishop_release().invoke()));
    }
}
