/*
 * Abstract base shared by the singleton roulette states; it carries no data of its own.
 */
package com.drabenex.preguntados.roulette.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class State {

    private State() {

    }

    public State(DefaultConstructorMarker marker) {
        this();
    }
}
