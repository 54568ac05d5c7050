/*
 * Abstract base for roulette events. The marker constructor ignores its argument and calls the
 * private no-argument constructor.
 */
package com.drabenex.preguntados.roulette.presentation.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RouletteEvent {
    private RouletteEvent() {
    }

    public RouletteEvent(DefaultConstructorMarker marker) {
        this();
    }
}
