/*
 * Abstract base for the roulette states; subclasses reach its private constructor only through the
 * marker overload, passing null.
 */
package com.drabenex.preguntados.dashboard.roulette.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RouletteFeature {

    private RouletteFeature() {
    }

    public RouletteFeature(DefaultConstructorMarker marker) {
        this();
    }
}
