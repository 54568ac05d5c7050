/*
 * Maps animation progress from 0 to 1 through three straight-line segments chosen by
 * calculateBounce: from 0 to 0.6 it climbs from 0 to 1, from 0.6 to 0.8 it drops from 1 to 0.8,
 * and from 0.8 to 1 it climbs back to 1.
 */
package com.drabenex.preguntados.ranking.presentation.dialog;

import android.view.animation.Interpolator;

/**
 * Piecewise linear curve: rises to full height, dips back slightly, then settles at full height.
 */
public final class ReducedBounceInterpolator implements Interpolator {
    public static final float START_INTERVAL = 0.0f;
    public static final float FIRST_INTERVAL = 0.6f;
    public static final float SECOND_INTERVAL = 0.8f;
    public static final float THIRD_INTERVAL = 1.0f;

    public static final float FIRST_HEIGHT = 0.0f;
    public static final float SECOND_HEIGHT = 0.8f;
    public static final float THIRD_HEIGHT = 1.0f;

    @Deprecated
    public static final Companion Companion = new Companion();

    private final float firstSegment(float input) {
        return interpolateSegment(input, START_INTERVAL, FIRST_INTERVAL, FIRST_HEIGHT, THIRD_HEIGHT);
    }

    private final float secondSegment(float input) {
        return interpolateSegment(input, FIRST_INTERVAL, SECOND_INTERVAL, THIRD_HEIGHT, SECOND_HEIGHT);
    }

    private final float thirdSegment(float input) {
        return interpolateSegment(input, SECOND_INTERVAL, THIRD_INTERVAL, SECOND_HEIGHT, THIRD_HEIGHT);
    }

    /**
     * Linear map from [segmentStart, segmentEnd] to [yStart, yEnd]. For input 0.7 in the second
     * segment it gives 1 + (-0.2 / 0.2) × 0.1 = 0.9; for 0.3 in the first it gives 0 + (1 / 0.6) ×
     * 0.3 = 0.5.
     */
    private final float interpolateSegment(float input, float segmentStart, float segmentEnd, float yStart, float yEnd) {
        float segmentRange = segmentEnd - segmentStart;
        float segmentHeight = yEnd - yStart;
        float segmentInput = input - segmentStart;
        return yStart + (segmentHeight / segmentRange) * segmentInput;
    }

    private final float calculateBounce(float input) {
        // Input below 0 falls into the first segment and input above 1 into the third, each
        // extended along its line; input 1.0 gives exactly 1.
        if (input < FIRST_INTERVAL) {
            return firstSegment(input);
        } else if (FIRST_INTERVAL <= input && input < SECOND_INTERVAL) {
            return secondSegment(input);
        } else {
            return thirdSegment(input);
        }
    }

    @Override
    public float getInterpolation(float input) {
        return calculateBounce(input);
    }

    private static final class Companion {
        private Companion() {
        }

    }


}
