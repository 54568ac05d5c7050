/*
 * Preset scroll speeds, each stored as milliseconds per inch. A larger value scrolls slower, so
 * SLOW at 95 takes 19 times as long per inch as FAST.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.ranking;

public enum ScrollVelocity {
    SLOW(95f),
    DEFAULT(25f),
    FAST(5f);

    private final float millisecondsPerInch;

    ScrollVelocity(float millisecondsPerInch) {
        this.millisecondsPerInch = millisecondsPerInch;
    }

    public final float getMillisecondsPerInch() {
        return this.millisecondsPerInch;
    }
}
