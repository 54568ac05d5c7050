/*
 * Lazy initializer for ServiceFactory's shared AmplitudeTracker, which wraps a track-event action
 * that AnalyticsFactory creates from the context supplied to ServiceFactory.init.
 */
package com.drabenex.preguntados.minishop.infrastructure.factory;

import android.content.Context;

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.minishop.infrastructure.tracker.AmplitudeTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TrackerProvider extends Lambda<AmplitudeTracker> implements Function0<AmplitudeTracker> {

    public static final TrackerProvider INSTANCE = new TrackerProvider();

    TrackerProvider() {
        super(0);
    }

    @Override
    public final AmplitudeTracker invoke() {
        // Requires ServiceFactory.init to have run first; otherwise the context accessor throws.
        return new AmplitudeTracker(AnalyticsFactory.createTrackEventAction((Context) ServiceFactory.access$getContextProvider$p(ServiceFactory.INSTANCE).invoke()));
    }
}
