/*
 * Base type for the screen's loading states: LOADING, LOADING_NO_INFO and NOT_LOADING.
 */
package com.drabenex.preguntados.classic.newgame.presentation.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class State {
    private State() {
    }

    public State(DefaultConstructorMarker marker) {
        this();
    }
}
