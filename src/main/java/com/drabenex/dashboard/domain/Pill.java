package com.drabenex.dashboard.domain;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Pill {
    private final String name;

    /**
     * Private: classes outside this file extend Pill through the marker constructor below.
     */
    private Pill(String name) {
        this.name = name;
    }

    /**
     * The constructor that subclasses outside this file call (a sealed class's synthetic one).
     */
    public Pill(String name, DefaultConstructorMarker marker) {
        this(name);
    }

    public String getName() {
        return name;
    }
}
