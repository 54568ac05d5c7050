/*
 * Runs a looping sparkle on views: each view fades in and out while scaling from zero to a random
 * size and back and turning by a random angle, all inside one AnimatorSet. Random values are drawn
 * once per startAnimation call, so a view keeps the same delay, size, angle and speed on every
 * loop, and views in a list drift out of step with each other.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.animations;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import org.jetbrains.annotations.NotNull;

public final class ShinesAnimation {
    public static final ShinesAnimation INSTANCE = new ShinesAnimation();

    private ShinesAnimation() {
    }

    private final float randomBetween(float from, float to) {
        // Uniform value in [from, to), since nextFloat is in [0, 1): randomBetween(0.8, 2.0) with
        // a draw of 0.5 gives 0.8 + 1.2 × 0.5 = 1.4.
        return from + (to - from) * Random.Default.nextFloat();
    }

    private final long randomStartDelay() {
        // nextLong's upper bound is exclusive, so delays fall between 800 and 2499 ms, and
        // durations below between 600 and 1099 ms.
        return Random.Default.nextLong(800L, 2500L);
    }

    private final long randomDuration() {
        return Random.Default.nextLong(600L, 1100L);
    }

    private final float randomRotation() {
        return randomBetween(45.0f, 145.0f);
    }

    private final float randomScale() {
        return randomBetween(0.8f, 2.0f);
    }

    public static final void startAnimation(@NotNull View target) {
        Intrinsics.checkParameterIsNotNull(target, "target");
        float scale = INSTANCE.randomScale();
        long delay = INSTANCE.randomStartDelay();
        // Three keyframes fade the view to full opacity at the midpoint and out again; scale
        // follows the same 0 → peak → 0 path, so the view is invisible at both ends of each loop.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", new float[]{0.0f, 1.0f, 0.0f});
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", new float[]{0.0f, scale, 0.0f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", new float[]{0.0f, scale, 0.0f});
        // Rotation has no return keyframe, so each restart jumps back to 0 degrees, which happens
        // while the view is scaled to zero.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(target, "rotation", new float[]{0.0f, INSTANCE.randomRotation()});
        AnimatorSet animatorSet = new AnimatorSet();
        // The start delay applies again on each restart from onAnimationEnd, so every loop first
        // waits the same 0.8 to 2.5 s.
        animatorSet.setStartDelay(delay);
        // Restarts the set whenever it ends, unless it was cancelled or the view has left its window
        animatorSet.addListener(new Animator.AnimatorListener() {
            // cancel() reports onAnimationCancel before onAnimationEnd, so this flag is what stops
            // the end handler from restarting a cancelled set; onAnimationStart clears it so a set
            // started again can loop.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                this.canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!this.canceled && animation != null && target.getWindowToken() != null) {
                    animation.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                this.canceled = false;
            }
        });
        animatorSet.playTogether(alpha, scaleX, scaleY, rotation);
        // setDuration on the set overrides the duration of all four child animators, so they share
        // one random length and finish together.
        animatorSet.setDuration(INSTANCE.randomDuration()).start();
    }

    /**
     * Each view gets its own call and its own random values; an empty list starts nothing.
     */
    public static final void startAnimationForShines(@NotNull List<? extends View> views) {
        Intrinsics.checkParameterIsNotNull(views, "views");
        for (View it : views) {
            startAnimation(it);
        }
    }
}
