/*
 * Supplies the fullscreen ad space setup for single mode topics: MainActivity passes the shared
 * INSTANCE to fullscreenAdSpace, and each invoke casts its argument to
 * FullscreenAdSpaceConfigurator, sets the single-mode-topics interstitial tracking properties on
 * it and returns Unit.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.main;

import com.drabenex.ads.tracker.InterstitialTrackingProperties;
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FullscreenTrackingConfigurator extends Lambda implements Function1 {
    public static final FullscreenTrackingConfigurator INSTANCE = new FullscreenTrackingConfigurator();

    final public void applyTrackingProperties(FullscreenAdSpaceConfigurator configurator) {
        configurator.setCustomTrackingProperties(InterstitialTrackingProperties.INSTANCE.singleModeTopics());
    }

    FullscreenTrackingConfigurator() {
        // Arity 1 matches the single configurator argument.
        super(1);
    }

    @Override
    public Object invoke(Object arg) {
        this.applyTrackingProperties((FullscreenAdSpaceConfigurator) arg);
        return Unit.INSTANCE;
    }
}
