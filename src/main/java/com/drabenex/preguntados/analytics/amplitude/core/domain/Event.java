package com.drabenex.preguntados.analytics.amplitude.core.domain;

import g.f0.d.m;

/**
 * Wraps one event name, which is fixed at construction.
 */
public final class Event {

    private final String name;

    public Event(String name) {
        m.b(name, "name");
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
