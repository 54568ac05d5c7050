/*
 * Static entry point that forwards to one shared companion instance to create roulette feature
 * status observers.
 */
package com.drabenex.preguntados.dashboard.roulette;

public final class RouletteModule {

    public static final RouletteModule$Companion Companion = new RouletteModule$Companion(null);

    private RouletteModule() {

    }

    public static final RouletteFeatureStatusObserver createFeatureStatusObserver() {
        return Companion.createFeatureStatusObserver();
    }
}
