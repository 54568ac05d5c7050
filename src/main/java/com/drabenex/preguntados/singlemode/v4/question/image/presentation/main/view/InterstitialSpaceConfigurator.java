/*
 * A stateless one-argument function, shared through INSTANCE, that gives a
 * FullscreenAdSpaceConfigurator the tracking properties from
 * InterstitialTrackingProperties.single() when it is invoked.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.main.view;

import com.drabenex.ads.tracker.InterstitialTrackingProperties;
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InterstitialSpaceConfigurator extends Lambda implements Function1 {
    public static final InterstitialSpaceConfigurator INSTANCE;

    public final void configure(FullscreenAdSpaceConfigurator configurator) {
        // Throws on a null configurator, so no property is set on bad input.
        Intrinsics.checkParameterIsNotNull(configurator, "$receiver");
        configurator.setCustomTrackingProperties(InterstitialTrackingProperties.single());
    }

    public Object invoke(Object configurator) {
        // An argument that is not a FullscreenAdSpaceConfigurator fails here with
        // ClassCastException; otherwise the result is always Unit.
        this.configure((FullscreenAdSpaceConfigurator) configurator);
        return Unit.INSTANCE;
    }

    InterstitialSpaceConfigurator() {
        super(1);
    }

    static {
        InterstitialSpaceConfigurator instance = new InterstitialSpaceConfigurator();
        INSTANCE = instance;
    }
}
