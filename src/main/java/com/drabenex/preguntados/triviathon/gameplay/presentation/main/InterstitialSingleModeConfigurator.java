/*
 * A stateless, shared Kotlin function that receives a fullscreen ad space configurator and sets
 * single-mode interstitial tracking properties on it; TriviathonActivity passes INSTANCE when it
 * builds the "interstitial_single_mode" space before preloading it.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.main;

import androidx.annotation.NonNull;

import com.drabenex.ads.tracker.InterstitialTrackingProperties;
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InterstitialSingleModeConfigurator extends Lambda implements Function1 {
    public static final InterstitialSingleModeConfigurator INSTANCE = new InterstitialSingleModeConfigurator();

    InterstitialSingleModeConfigurator() {
        super(1);
    }

    public final void configure(@NonNull FullscreenAdSpaceConfigurator configurator) {
        configurator.setCustomTrackingProperties(InterstitialTrackingProperties.single());
    }

    @Override
    public Object invoke(Object configurator) {
        configure((FullscreenAdSpaceConfigurator) configurator);
        return Unit.INSTANCE;
    }
}
