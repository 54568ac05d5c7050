/*
 * Maps animation progress to a curve made of three straight segments and is used as the slide-in
 * interpolator of the points dialog; each phase is linear, not eased.
 */
package com.drabenex.preguntados.ranking.presentation.dialog.points;

import android.view.animation.Interpolator;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReducedBounceInterpolator implements Interpolator {
    public static final float FIRST_HEIGHT = 0.0F;
    /**
     * Phase boundaries on the input axis: the value rises from 0 to 0.6, falls from 0.6 to 0.8,
     * and rises again from 0.8 to 1.0.
     */
    public static final float FIRST_INTERVAL = 0.6F;
    public static final float SECOND_HEIGHT = 0.8F;
    public static final float SECOND_INTERVAL = 0.8F;
    public static final float START_INTERVAL = 0.0F;
    public static final float THIRD_HEIGHT = 1.0F;
    public static final float THIRD_INTERVAL = 1.0F;

    /**
     * Example: t = 0.3 gives 0 + (1 - 0) / 0.6 * 0.3 = 0.5, and the value reaches 1.0 at t = 0.6.
     */
    private final float easeFirstPhase(float t) {
        return interpolateSegment(t, START_INTERVAL, FIRST_INTERVAL, FIRST_HEIGHT, 1.0f);
    }

    /**
     * Example: t = 0.7 gives 1 + (0.8 - 1) / 0.2 * 0.1 = 0.9; starting at 1.0 keeps the curve
     * continuous at t = 0.6.
     */
    private final float easeSecondPhase(float t) {
        return interpolateSegment(t, FIRST_INTERVAL, SECOND_INTERVAL, 1.0f, SECOND_HEIGHT);
    }

    /**
     * The start time passed is 0.8, the value of SECOND_HEIGHT, which equals SECOND_INTERVAL; so t
     * = 0.9 gives 0.8 + 0.2 / 0.2 * 0.1 = 0.9, and t = 1.0 gives 1.0.
     */
    private final float easeThirdPhase(float t) {
        return interpolateSegment(t, SECOND_HEIGHT, THIRD_INTERVAL, SECOND_HEIGHT, THIRD_HEIGHT);
    }

    @Override
    public float getInterpolation(float input) {
        return easeByPhase(input);
    }

    // Rises to full height, dips back to SECOND_HEIGHT, then settles at full height again.
    private final float easeByPhase(float t) {
        // Any t at or above 0.8 falls to the third segment, so an input above 1.0 would
        // extrapolate past 1.0.
        return t < FIRST_INTERVAL ? easeFirstPhase(t) : FIRST_INTERVAL <= t && t < SECOND_INTERVAL ? easeSecondPhase(t) : easeThirdPhase(t);
    }

    /**
     * Straight line through (startPositionTime, startHeight) and (endPositionTime, endHeight);
     * none of the three callers passes equal start and end times, which would divide by zero.
     */
    private final float interpolateSegment(float time, float startPositionTime, float endPositionTime, float startHeight, float endHeight) {
        return startHeight + (endHeight - startHeight) / (endPositionTime - startPositionTime) * (time - startPositionTime);
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    @Deprecated
    public static final Companion Companion = new Companion(null);

}
