package com.drabenex.preguntados.survival.v2.infrastructure;

import android.view.animation.Interpolator;

/**
 * Stateless, so the single INSTANCE can serve every animation.
 */
final class ShineInterpolator implements Interpolator {
    public static final ShineInterpolator INSTANCE = new ShineInterpolator();

    // Parabola that is 0 at both ends and peaks at 1 in the middle
    @Override
    public final float getInterpolation(float input) {
        // Example: 0.25 gives 0.75, 0.5 gives 1, and both 0 and 1 give 0.
        return -4.0f * input * (input - 1);
    }
}
