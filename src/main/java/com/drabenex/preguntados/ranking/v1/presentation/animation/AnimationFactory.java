/*
 * Builds a pulse animation that scales a view to twice its size about its centre and back,
 * repeating without end.
 */
package com.drabenex.preguntados.ranking.v1.presentation.animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public final class AnimationFactory {
    public static final AnimationFactory INSTANCE = new AnimationFactory();

    private AnimationFactory() {
    }

    public final Animation createPulsateAnimation(long duration) {
        ScaleAnimation growAnim = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        growAnim.setDuration(duration);
        growAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        // REVERSE with INFINITE repeats makes each cycle grow for one duration and shrink for the
        // next, so a full pulse takes twice the given duration.
        growAnim.setRepeatMode(Animation.REVERSE);
        growAnim.setRepeatCount(Animation.INFINITE);
        growAnim.setFillAfter(true);
        return growAnim;
    }
}
