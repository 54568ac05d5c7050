/*
 * A singleton callback that sets the placement of a fullscreen ad space configurator to a fixed
 * second-chance label; TriviathonActivity passes it when building the rewarded video space.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.main.view;

import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SecondChanceConfigurator extends Lambda implements Function1 {
    /**
     * It holds no state, so one instance serves every call.
     */
    public static final SecondChanceConfigurator INSTANCE = new SecondChanceConfigurator();

    public final void configurePlacement(FullscreenAdSpaceConfigurator configurator) {
        configurator.setPlacement("second-chance");
    }

    @Override
    public Object invoke(Object configurator) {
        this.configurePlacement((FullscreenAdSpaceConfigurator)configurator);
        return Unit.INSTANCE;
    }

    SecondChanceConfigurator() {
        super(1);
    }
}
