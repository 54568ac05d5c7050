/*
 * Two-phase bounce for any view. It snaps the view to zero scale, grows it to 1.1 over 250 ms,
 * then settles it to 1.0 over 100 ms, and runs the callback when the settling phase ends.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayElreRioViewKt {
    static final void bounceIn(View view, Function0<Unit> onAnimationEnded) {
        // Both axes start at 0 whatever the previous scale, so the view appears from nothing each
        // time.
        view.setScaleX(0.0f);
        view.setScaleY(0.0f);
        view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(250).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new Runnable() {
            @Override
            public final void run() {
                // withEndAction runs only when the first phase ends normally, so a cancel at that
                // point skips the second phase and the callback.
                PlayElreRioViewKt.scaleToIdentity(view, 100, onAnimationEnded);
            }
        }).start();
    }

    private static final void scaleToIdentity(View view, long durationMillis, Function0<Unit> onAnimationEnded) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet().setDuration(durationMillis);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // onAnimationEnd also fires after a cancel. A null callback still lets the
                // animation run.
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
}
