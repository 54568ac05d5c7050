/*
 * Scroll speeds for SmoothScrollerLinearLayoutManager, as milliseconds to travel one inch: a
 * higher value scrolls slower.
 */
package com.drabenex.preguntados.ranking.v2.presentation.recycler;

public enum ScrollVelocity {
    SLOW(95.0f),
    DEFAULT(25.0f),
    FAST(5.0f);

    private final float millisecondsPerInch;

    ScrollVelocity(float millisecondsPerInch) {
        this.millisecondsPerInch = millisecondsPerInch;
    }

    public final float getMillisecondsPerInch() {
        return this.millisecondsPerInch;
    }
}
