/*
 * Stateless singleton callback handed to the fullscreen ad space factory. When run on a
 * FullscreenAdSpaceConfigurator, it sets that configurator's custom tracking properties to those
 * from InterstitialTrackingProperties.elrerio() and returns Unit, so one shared INSTANCE serves
 * every call.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v2;

import com.drabenex.ads.tracker.InterstitialTrackingProperties;
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AdSpaceConfigurator extends Lambda<Unit> implements Function1<FullscreenAdSpaceConfigurator, Unit> {
    public static final AdSpaceConfigurator INSTANCE = new AdSpaceConfigurator();

    AdSpaceConfigurator() {
        super(1);
    }

    @Override
    public final Unit invoke(FullscreenAdSpaceConfigurator fullscreenAdSpaceConfigurator) {
        fullscreenAdSpaceConfigurator.setCustomTrackingProperties(InterstitialTrackingProperties.elrerio());
        return Unit.INSTANCE;
    }
}
