/*
 * Builds a looping hop animation for a power-up view. An animator inflated from resources plays
 * together with a two-step vertical translation that lifts the view about 10 dp and drops it back.
 * A listener restarts the combined set each time it ends, until a cancel marks it to stop.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.question.powerup;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import com.drabenex.preguntados.survival.R;

import kotlin.jvm.internal.Intrinsics;

public final class PowerUpAnimation {

    /**
     * Durations below are counted in these frames, e.g. 18 frames is 288 ms.
     */
    private static final long millisecondsPerFrame = 16L;
    public static final PowerUpAnimation INSTANCE = new PowerUpAnimation();

    private PowerUpAnimation() {
    }

    public static final Animator jumpAnimator(final View view, Context context) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(context, "context");
        // Puts the pivot on the bottom edge, so scaling or rotation from the inflated animator is
        // anchored at the view's base; getHeight is 0 before layout.
        view.setPivotY(view.getHeight());
        Animator upAndDownAnimator = AnimatorInflater.loadAnimator(context, R.animator.sur_power_up_animator);

        // Convert from dp -> px
        Resources resources = view.getResources();
        Intrinsics.checkNotNullParameter(resources, "resources");
        // A negative translation moves the view up; at a display density of 2.0 this becomes -20
        // px.
        float dpValue = -10;
        float translationInPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, resources.getDisplayMetrics());

        AnimatorSet translateAnimator = new AnimatorSet();
        // The rise waits 4 frames (64 ms), then moves to the lifted offset over 18 frames (288
        // ms). The fall back to 0 takes 14 frames (224 ms), so one pass of the translation lasts
        // 576 ms.
        ObjectAnimator first = ObjectAnimator.ofFloat(view, "translationY", translationInPx)
                .setDuration(18 * millisecondsPerFrame);
        first.setStartDelay(4 * millisecondsPerFrame);
        ObjectAnimator second = ObjectAnimator.ofFloat(view, "translationY", 0f)
                .setDuration(14 * millisecondsPerFrame);
        translateAnimator.playSequentially(first, second);

        // Combine both animators
        AnimatorSet powerUpAnimator = new AnimatorSet();
        powerUpAnimator.playTogether(upAndDownAnimator, translateAnimator);
        powerUpAnimator.addListener(new AnimatorListenerAdapter() {
            // Set by a cancel; the later end and start callbacks read it to stop the loop.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End fires on normal completion and also after a cancel, so the set is restarted
                // here in both cases. When canceled, the restart is paused at once and the
                // listeners are removed, so the loop does not continue.
                if (animation != null) {
                    animation.start(); // for looping
                }
                if (canceled) {
                    if (animation != null) {
                        animation.pause();
                    }
                    if (animation != null) {
                        animation.removeAllListeners();
                    }
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // A restart after a cancel runs the set with zero duration, so it completes
                // immediately instead of playing again.
                if (canceled) {
                    if (animation != null) {
                        animation.setDuration(0L);
                    }
                }
            }
        });


        return powerUpAnimator;
    }
}
