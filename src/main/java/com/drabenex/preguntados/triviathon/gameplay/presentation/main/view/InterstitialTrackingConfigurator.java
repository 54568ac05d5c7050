/*
 * A stateless singleton callback that takes a fullscreen ad space configurator and sets its custom
 * tracking properties to the single-mode interstitial set; TriviathonActivity passes it when
 * building its interstitial ad space.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.main.view;

import com.drabenex.ads.tracker.InterstitialTrackingProperties;
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InterstitialTrackingConfigurator extends Lambda implements Function1 {
    public static final InterstitialTrackingConfigurator INSTANCE = new InterstitialTrackingConfigurator();

    public final void configureTracking(FullscreenAdSpaceConfigurator configurator) {
        configurator.setCustomTrackingProperties(InterstitialTrackingProperties.single());
    }

    @Override
    public Object invoke(Object configurator) {
        // Any argument that is not a FullscreenAdSpaceConfigurator throws ClassCastException here.
        this.configureTracking((FullscreenAdSpaceConfigurator)configurator);
        return Unit.INSTANCE;
    }

    InterstitialTrackingConfigurator() {
        super(1);
    }
}
