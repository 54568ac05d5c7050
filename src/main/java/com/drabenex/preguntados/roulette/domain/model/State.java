package com.drabenex.preguntados.roulette.domain.model;

import g.e.b.g_2;

/**
 * Subclasses can reach only the public constructor, and the shown ones pass null.
 */
public abstract class State {

    private State() {

    }

    public State(g_2 marker) {
        this();
    }
}
