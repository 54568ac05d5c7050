/*
 * Bounce-in animation helpers: a view grows from nothing to 110% size, then settles back to normal
 * size, and the optional callback runs when the settle step ends.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AvailableFeatureViewKt {
    /**
     * Scales X and Y together back to 1.0 over the given duration with an ease-in-out curve; the
     * callback, if non-null, runs in onAnimationEnd, which Android also calls after a cancel.
     */
    private static final void scaleToIdentity(View view, long duration, Function0<Unit> onAnimationEnded) {
        ObjectAnimator identityScaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f);
        ObjectAnimator identityScaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet().setDuration(duration);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(identityScaleX, identityScaleY);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (onAnimationEnded != null) {
                    onAnimationEnded.invoke();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        animatorSet.start();
    }

    static final void bounceIn(View view, Function0<Unit> onAnimationEnded) {
        // Starting at scale 0 makes the view pop in: the overshoot to 1.1 takes 250 ms and the
        // settle takes 100 ms, 350 ms in all.
        view.setScaleX(0.0f);
        view.setScaleY(0.0f);
        // ViewPropertyAnimator runs the end action only when the overshoot ends normally, so a
        // cancelled overshoot never reaches the settle step or the callback.
        view.animate().scaleX(1.1f)
                .scaleY(1.1f)
                .setDuration(250)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public final void run() {
                        scaleToIdentity(view, 100L, onAnimationEnded);
                    }
                })
                .start();
    }
}
