/*
 * Builds scale animations for views, each pivoting on the view's center: a one-shot bounce from
 * nothing to full size, an endless gentle pulse, and an endless shine that flashes out and back.
 * The shine combines ShineInterpolator with calculateStartOffset to put random pauses between
 * flashes. The factory keeps no state, so the single shared INSTANCE serves every caller.
 */
package com.drabenex.preguntados.survival.v2.infrastructure;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;

import kotlin.random.Random;

public final class AnimationFactory {
    public static final AnimationFactory INSTANCE = new AnimationFactory();

    private AnimationFactory() {
    }

    public final Animation createBounceAnimation(long durationMillis) {
        Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(durationMillis);
        animation.setInterpolator(new BounceInterpolator());
        // Fill-after keeps the view at full size once the bounce ends instead of snapping back to
        // its starting scale of zero.
        animation.setFillAfter(true);
        return animation;
    }

    public final Animation createPulsateAnimation(long durationMillis) {
        final float minScale = 1.0f;
        final float maxScale = 1.1f;
        Animation animation = new ScaleAnimation(minScale, maxScale, minScale, maxScale,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(durationMillis);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        // REVERSE with INFINITE repeats swings the scale from 1.0 up to 1.1 and back forever, so
        // one full pulse lasts twice durationMillis.
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);
        return animation;
    }

    public final Animation getShineAnimation() {
        Animation animation = new ScaleAnimation(0f, 1.1f, 0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        final int minDurationMillis = 300;
        animation.setDuration(minDurationMillis);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setStartOffset(calculateStartOffset());
        // The interpolator is 0 at both ends of a cycle and 1 halfway through, so each 300 ms
        // flash grows the view to 1.1 times its size at 150 ms and shrinks it back to nothing.
        animation.setInterpolator(ShineInterpolator.INSTANCE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Pick a new random delay before every repetition
                animation.setStartOffset(calculateStartOffset());
            }
        });
        return animation;
    }

    /**
     * Returns (Random.b.b(6) + 2) half-seconds; for example, a value of 0 gives 1000 ms and 3 gives
     * 2500 ms.
     */
    final long calculateStartOffset() {
        final int minOffSet = 2;
        final int maxOffSet = 6;
        return (Random.b.b(maxOffSet) + minOffSet) * 500L;
    }
}
