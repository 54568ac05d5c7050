/*
 * Supplies the ad-space setup step that WelcomeActivity passes when it creates its rewarded video
 * space; the step sets the placement to "daily_question".
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome;

import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlacementConfigurator extends Lambda implements Function1 {
    public static final PlacementConfigurator INSTANCE = new PlacementConfigurator();

    public final void configure(FullscreenAdSpaceConfigurator $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setPlacement("daily_question");
    }

    @Override
    public Object invoke(Object configurator) {
        configure((FullscreenAdSpaceConfigurator) configurator);
        return Unit.INSTANCE;
    }

    PlacementConfigurator() {
        // Arity 1 matches Function1, the type the ad-space call receives.
        super(1);
    }
}
