/*
 * Three scroll speed presets, each a time in milliseconds to travel one inch, so a larger value is
 * slower: SLOW takes 95 ms per inch, FAST 5.
 */
package com.drabenex.preguntados.widgets.recycler;

public enum ScrollVelocity {
    SLOW  (95f),
    DEFAULT  (25f),
    FAST  (5f);

    public final float getMillisecondsPerInch() {
        return this.millisecondsPerInch;
    }

    private final float millisecondsPerInch;

    ScrollVelocity(float millisecondsPerInch) {
        this.millisecondsPerInch = millisecondsPerInch;
    }
}
