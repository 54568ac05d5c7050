/*
 * Stateless callback shared through INSTANCE; invoke makes no call on the configurator and only
 * returns Unit.
 */
package com.drabenex.preguntados.roulette.presentation;

import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Configures the roulette's video space: the configurator's defaults apply.
 */
final class FullscreenAdSpaceCallback implements Function1<FullscreenAdSpaceConfigurator, Unit> {
    static final FullscreenAdSpaceCallback INSTANCE = new FullscreenAdSpaceCallback();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private FullscreenAdSpaceCallback() {
    }

    @Override
    public Unit invoke(FullscreenAdSpaceConfigurator configurator) {
        return Unit.INSTANCE;
    }
}
