/*
 * Single-argument callback passed in when the single-mode topics interstitial space is built. It
 * receives the space's FullscreenAdSpaceConfigurator and sets the single-mode topics tracking
 * properties on it. One shared INSTANCE is used, and invoke casts its argument, so anything other
 * than a configurator throws ClassCastException.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.main;

import com.drabenex.ads.tracker.InterstitialTrackingProperties;
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ConfigureSingleModeInterstitial extends Lambda implements Function1 {

    public static final ConfigureSingleModeInterstitial INSTANCE = new ConfigureSingleModeInterstitial();


    public final void configureTracking(FullscreenAdSpaceConfigurator configurator) {
        Intrinsics.checkParameterIsNotNull(configurator, "$receiver");
        InterstitialTrackingProperties trackingProperties = InterstitialTrackingProperties.INSTANCE;
        configurator.setCustomTrackingProperties(trackingProperties.singleModeTopics());
    }

    ConfigureSingleModeInterstitial() {
        // Arity 1 matches the Function1 interface this lambda implements.
        super(1);
    }

    @Override
    public Object invoke(Object configurator) {
        this.configureTracking((FullscreenAdSpaceConfigurator)configurator);
        return Unit.INSTANCE;
    }

}
