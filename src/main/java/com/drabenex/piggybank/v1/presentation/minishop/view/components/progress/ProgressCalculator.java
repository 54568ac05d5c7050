package com.drabenex.piggybank.v1.presentation.minishop.view.components.progress;

public final class ProgressCalculator {
    public static final ProgressCalculator INSTANCE = new ProgressCalculator();

    private ProgressCalculator() {
    }

    /** Returns the given percentage of the total, in integer arithmetic. */
    public final int calculate(int percentage, int total) {
        // Multiplies first: 37 percent of 250 is 9250 / 100 = 92, truncated.
        return percentage * total / 100;
    }
}
