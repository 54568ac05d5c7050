/*
 * Bounce-in helpers for the coming-soon card: the view is shrunk to nothing, grown past full size,
 * then eased back to full size, after which the optional callback fires.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComingSoonFeatureViewKt {
    /**
     * Runs both scale animators as one set back to 1.0 with ease-in-out timing; a null callback is
     * allowed, and Android calls onAnimationEnd even when the set is cancelled.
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
        // Zero scale hides the view before the first frame, so it appears to grow out of its
        // centre: 250 ms up to 1.1, then 100 ms down to 1.0.
        view.setScaleX(0.0f);
        view.setScaleY(0.0f);
        // The end action fires only if this first animation finishes normally; a cancel here skips
        // the settle step and never calls the callback.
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
