/*
 * Kotlin one-argument function object that ad-space code calls with a
 * FullscreenAdSpaceConfigurator. It sets that configurator's custom tracking properties to
 * InterstitialTrackingProperties.elrerio(). MatchFinishFragment passes the shared INSTANCE to
 * fullscreenAdSpace when it loads the interstitial.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish.v1;

import com.drabenex.ads.tracker.InterstitialTrackingProperties;
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Configures the fullscreen ad space for the pic-duel interstitial by attaching ElreRio-specific
 * tracking properties.
 */
final class ElreRioAdConfigurator extends Lambda implements Function1 {
    public static final ElreRioAdConfigurator INSTANCE = new ElreRioAdConfigurator();

    ElreRioAdConfigurator() {
        super(1);
    }

    /**
     * This untyped Function1 entry point casts its argument and returns Unit, so an argument that
     * is not a configurator throws ClassCastException.
     */
    @Override
    public Object invoke(Object configurator) {
        invoke((FullscreenAdSpaceConfigurator) configurator);
        return Unit.INSTANCE;
    }

    public final void invoke(FullscreenAdSpaceConfigurator fullscreenAdSpaceConfigurator) {
        // A null configurator fails here, before any property is set.
        Intrinsics.checkNotNullParameter(fullscreenAdSpaceConfigurator, "$receiver");
        fullscreenAdSpaceConfigurator.setCustomTrackingProperties(InterstitialTrackingProperties.elrerio());
    }
}
