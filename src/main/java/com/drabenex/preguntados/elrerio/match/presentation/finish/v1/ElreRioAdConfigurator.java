package com.drabenex.preguntados.elrerio.match.presentation.finish.v1;

import com.drabenex.ads.tracker.InterstitialTrackingProperties;
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;

import g.g0.c.b_2;
import g.g0.d.m;
import g.g0.d.n;
import g.y;

/**
 * Configures the fullscreen ad space for the pic-duel interstitial by attaching ElreRio-specific
 * tracking properties.
 */
final class ElreRioAdConfigurator extends n implements b_2 {
    public static final ElreRioAdConfigurator INSTANCE = new ElreRioAdConfigurator();

    ElreRioAdConfigurator() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Any argument other than a FullscreenAdSpaceConfigurator fails this cast with
        // ClassCastException.
        invoke((FullscreenAdSpaceConfigurator) obj);
        return y.a;
    }

    public final void invoke(FullscreenAdSpaceConfigurator fullscreenAdSpaceConfigurator) {
        m.b(fullscreenAdSpaceConfigurator, "$receiver");
        fullscreenAdSpaceConfigurator.setCustomTrackingProperties(InterstitialTrackingProperties.elrerio());
    }
}
