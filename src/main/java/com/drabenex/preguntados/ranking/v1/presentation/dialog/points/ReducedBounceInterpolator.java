/*
 * A piecewise-linear animation curve: the value rises from 0 to 1 over input 0 to 0.6, drops back
 * to 0.8 by input 0.8, and returns to 1 at input 1, giving one small bounce.
 */
package com.drabenex.preguntados.ranking.v1.presentation.dialog.points;

import android.view.animation.Interpolator;

public final class ReducedBounceInterpolator implements Interpolator {
    @Deprecated
    public static final Companion Companion = new Companion();
    public static final float FIRST_HEIGHT = 0.0f;
    public static final float FIRST_INTERVAL = 0.6f;
    public static final float SECOND_HEIGHT = 0.8f;
    public static final float SECOND_INTERVAL = 0.8f;
    public static final float START_INTERVAL = 0.0f;
    public static final float THIRD_HEIGHT = 1.0f;
    public static final float THIRD_INTERVAL = 1.0f;

    private final float segmentValue(float input) {
        // Inputs from 0.8 up, including values past 1, fall into the third segment and are
        // extended along its line; negative inputs are extended along the first segment.
        return input < FIRST_INTERVAL ? firstSegment(input) : FIRST_INTERVAL <= input && input < SECOND_INTERVAL ? secondSegment(input) : thirdSegment(input);
    }

    private final float firstSegment(float input) {
        return lerpSegment(input, START_INTERVAL, FIRST_INTERVAL, FIRST_HEIGHT, THIRD_HEIGHT);
    }

    private final float secondSegment(float input) {
        return lerpSegment(input, FIRST_INTERVAL, SECOND_INTERVAL, THIRD_HEIGHT, SECOND_HEIGHT);
    }

    private final float thirdSegment(float input) {
        return lerpSegment(input, SECOND_INTERVAL, THIRD_INTERVAL, SECOND_HEIGHT, THIRD_HEIGHT);
    }

    @Override
    public float getInterpolation(float input) {
        return segmentValue(input);
    }

    // Maps input linearly from [startX, endX] onto [startY, endY].
    private final float lerpSegment(float input, float startX, float endX, float startY, float endY) {
        // Example in the second segment: input 0.7 gives 1 + ((0.8 - 1) / 0.2) * 0.1 = 0.9.
        return startY + (((endY - startY) / (endX - startX)) * (input - startX));
    }

    private static final class Companion {
        private Companion() {
        }
    }
}
