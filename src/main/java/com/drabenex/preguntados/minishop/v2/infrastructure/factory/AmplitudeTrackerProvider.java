/*
 * Zero-argument function that serves as ServiceFactory's lazy tracker initializer. It builds an
 * AmplitudeTracker around a track-event action that AnalyticsFactory creates from the context
 * returned by ServiceFactory's stored provider.
 */
package com.drabenex.preguntados.minishop.v2.infrastructure.factory;

import android.content.Context;

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.minishop.v2.infrastructure.tracker.AmplitudeTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AmplitudeTrackerProvider extends Lambda<AmplitudeTracker> implements Function0<AmplitudeTracker> {
    public static final AmplitudeTrackerProvider INSTANCE = new AmplitudeTrackerProvider();

    @Override
    public final AmplitudeTracker invoke() {
        // Throws an uninitialized-property exception if ServiceFactory.init has not yet stored a
        // context provider. Lazy will then retry on the next access.
        return new AmplitudeTracker(AnalyticsFactory.createTrackEventAction((Context) ServiceFactory.access$getContextProvider$p(ServiceFactory.INSTANCE).invoke()));
    }

    AmplitudeTrackerProvider() {
        // An arity of 0 matches Function0.
        super(0);
    }
}
