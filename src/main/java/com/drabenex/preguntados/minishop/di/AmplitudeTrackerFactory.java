/*
 * Zero-argument function that builds an AmplitudeTracker around the analytics track-event action,
 * created from the context that ManualMinishopDI supplies. ManualMinishopDI passes INSTANCE to a
 * lazy, so this normally runs only on the first getTracker call.
 */
package com.drabenex.preguntados.minishop.di;

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.minishop.infrastructure.tracker.AmplitudeTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AmplitudeTrackerFactory extends Lambda<AmplitudeTracker> implements Function0<AmplitudeTracker> {
    public static final AmplitudeTrackerFactory INSTANCE = new AmplitudeTrackerFactory();

    AmplitudeTrackerFactory() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final AmplitudeTracker invoke() {
        // Reads contextProvider at call time, so init must already have run, or
        // UninitializedPropertyAccessException is thrown.
        return new AmplitudeTracker(AnalyticsFactory.createTrackEventAction(ManualMinishopDI.INSTANCE.getContextProvider$minishop_release().invoke()));
    }
}
