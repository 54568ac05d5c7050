package com.drabenex.dashboard.domain;

public abstract class Pill {
    private final String name;

    /**
     * Private constructor, so only classes nested inside Pill can extend it.
     */
    private Pill(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
