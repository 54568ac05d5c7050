/*
 * A stateless, shared Kotlin function that sets the "second-chance" placement on a fullscreen ad
 * space configurator; TriviathonActivity passes INSTANCE when it builds the "rewarded_general"
 * space, so that space is preloaded with this placement.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.main;

import androidx.annotation.NonNull;

import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SecondChanceRewardedConfigurator extends Lambda implements Function1 {
    /**
     * One instance is enough because the function keeps no state.
     */
    public static final SecondChanceRewardedConfigurator INSTANCE = new SecondChanceRewardedConfigurator();

    SecondChanceRewardedConfigurator() {
        super(1);
    }

    public final void configure(@NonNull FullscreenAdSpaceConfigurator configurator) {
        configurator.setPlacement("second-chance");
    }

    @Override
    public Object invoke(Object configurator) {
        configure((FullscreenAdSpaceConfigurator) configurator);
        return Unit.INSTANCE;
    }
}
