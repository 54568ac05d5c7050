/*
 * Stateless singleton that turns a percentage into a length in pixels.
 */
package com.drabenex.piggybank.presentation.minishop.view.components.progress;

public final class ProgressCalculator {
    public static final ProgressCalculator INSTANCE = new ProgressCalculator();

    private ProgressCalculator() {
    }

    public final int calculate(int percent, int maxSize) {
        // Integer math multiplies first, so 37 of 250 gives 9250 / 100 = 92.
        return (percent * maxSize / 100);
    }
}
