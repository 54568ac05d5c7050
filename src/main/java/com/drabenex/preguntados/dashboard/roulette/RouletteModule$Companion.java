/*
 * Builds roulette feature status observers from the cached feature status observable of a freshly
 * created features service. RouletteModule holds the single instance and forwards its calls here.
 */
package com.drabenex.preguntados.dashboard.roulette;

import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesServiceFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RouletteModule$Companion {
    private RouletteModule$Companion() {
    }

    /**
     * The marker argument is ignored; this only delegates to the private constructor.
     */
    public RouletteModule$Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final RouletteFeatureStatusObserver createFeatureStatusObserver() {
        return new RouletteFeatureStatusObserver(FeaturesServiceFactory.create().getCachedFeatureStatusObservable());
    }
}
