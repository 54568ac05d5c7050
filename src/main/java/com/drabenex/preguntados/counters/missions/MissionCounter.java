package com.drabenex.preguntados.counters.missions;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Counts the openings of the missions screen, by default in one count shared by the process.
 */
public final class MissionCounter {
    private static final AtomicInteger OPENINGS = new AtomicInteger();

    private final AtomicInteger openings;

    public MissionCounter(AtomicInteger openings) {
        this.openings = openings;
    }

    public MissionCounter(AtomicInteger openings, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? OPENINGS : openings);
    }

    public final void onMissionsOpened() {
        openings.incrementAndGet();
    }
}
